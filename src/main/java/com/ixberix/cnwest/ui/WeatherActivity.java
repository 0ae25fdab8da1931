/*
 * Shows today's weather for the city in CommonStaticData.LOCATION_CITY, or DEFAULT_CITY when none
 * is set. initView fills in the title and date at once, then starts GetTodayWeatherService with
 * the city. Its listener parses the reply and fills in temperature, description, wind and icon, or
 * shows a toast on failure. The task is held in a field so onDestroy can cancel it.
 */
package com.ixberix.cnwest.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.request.GetTodayWeatherService;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.tools.WeatherTools;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 查天气：定位到的城市（没有定位时为西安市）今天的天气。
 */
public class WeatherActivity extends BaseActivity {
	private static final String DEFAULT_CITY = "西安市";
	private TextView tvTitle, tvDate, tvTemperature, tvDescription, tvWind;
	private ImageView ivWeather;
	private GetTodayWeatherService task;

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_weather);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvTemperature = (TextView) findViewById(R.id.tv_temperature);
		tvDescription = (TextView) findViewById(R.id.tv_description);
		tvWind = (TextView) findViewById(R.id.tv_wind);
		ivWeather = (ImageView) findViewById(R.id.iv_weather);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String city = CommonStaticData.LOCATION_CITY;
		if (city == null || city.length() == 0) {
			city = DEFAULT_CITY;
		}
		// Drops the last character of the city name before adding the suffix; a one-character name
		// leaves only the suffix.
		tvTitle.setText(city.substring(0, city.length() - 1) + "天气");
		// The pattern uses the device's default locale, so the weekday name follows the system
		// language.
		tvDate.setText(new SimpleDateFormat("yyyy年MM月dd日 EEEE").format(new Date()));
		task = new GetTodayWeatherService(aContext, new BaseRequestAsyncTask.RequestServerListener() {
			@Override
			public void onRequestServerBegin() {
			}

			@Override
			public void onRequestServerEnd(Object result) {
				// Anything other than a JSONObject, including null, counts as a failure.
				if (!(result instanceof JSONObject)) {
					ViewTools.showShortToast(aContext, "获取天气失败");
					return;
				}
				try {
					// weatherinfo is read as a string and parsed again, so this works whether the
					// reply nests it as an object or as JSON text; a missing key throws and lands
					// in the catch.
					JSONObject info = new JSONObject(((JSONObject) result).getString("weatherinfo"));
					String title1 = info.optString("img_title1");
					String title2 = info.optString("img_title2");
					// optString gives "" for absent keys, so missing temperatures show as a lone
					// "/".
					tvTemperature.setText(info.optString("temp1") + "/" + info.optString("temp2"));
					// Example: titles "a" and "b" give "a/b", while two equal titles are shown
					// once.
					tvDescription.setText(title1.equals(title2) ? title1 : title1 + "/" + title2);
					tvWind.setText(info.optString("wind1"));
					ivWeather.setImageResource(WeatherTools.getBigImage(title1));
				} catch (Exception e) {
					e.printStackTrace();
					ViewTools.showShortToast(aContext, "获取天气失败");
				}
			}
		});
		task.execute(city);
	}

	@Override
	protected void onDestroy() {
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroy();
	}
}
