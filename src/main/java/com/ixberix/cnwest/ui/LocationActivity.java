/*
 * Lets the user set the current place from the device location or from a list of cities read from
 * a local database, then returns the choice to the screen that opened it. initData records which
 * Activity opened the screen and loads the city list; onCreate registers MyLocationListenner with
 * the shared location client, and onDestroy removes it. A city chosen in the dialog or a location
 * fix updates the static fields in CommonStaticData, writes them to SharedPreferences through
 * UtilTools, sets a result and finishes. The "ActivityFrom" extra decides which fields a chosen
 * city updates and which result code is returned.
 */
package com.ixberix.cnwest.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.db.DBManager;
import com.solsano.own.tools.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地理位置Activity类
 */
public class LocationActivity extends BaseActivity
{
	private ImageView btnLeft;
	private TextView tvCenterTitle;
	private ProgressBar pbLocation;
	private TextView btnReLocation;
	private TextView btnSetCity;
	/**
	 * Added to the shared location client in onCreate and removed in onDestroy, so fixes reach
	 * only the live screen.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * This field hides the inherited aContext within this class and always points to this
	 * Activity.
	 */
	private Context aContext = this;
	/**
	 * Static, but initData replaces it from the new intent every time the screen opens.
	 */
	private static String activityFrom = null;// 记录从那个Activity过来
	/**
	 * Maps each city name to its code; getSxCity fills it together with cityList.
	 */
	private Map<String, String> cityMap = new HashMap<String, String>();
	private List<String> cityList = new ArrayList<String>();
	private List<String> regionList = new ArrayList<String>();
	private String nowCity = null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LocationSettings();// 注册定位的监听
		// Once a province is known, the label shows province, city and district instead of the
		// city passed in the intent.
		if (CommonStaticData.LOCATION_PROVINCE != null)
		{
			btnReLocation.setText(CommonStaticData.LOCATION_PROVINCE
					+ CommonStaticData.LOCATION_CITY
					+ CommonStaticData.LOCATION_DISTRICT);
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_location);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		pbLocation = (ProgressBar) findViewById(R.id.pbLocation);
		btnReLocation = (TextView) findViewById(R.id.btnReLocation);
		btnSetCity = (TextView) findViewById(R.id.btnSetCity);
		if (btnLeft != null)
		{
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0)
				{
					finish();
				}
			});

		}
		tvCenterTitle.setText("地理位置");

		// Whatever city the caller passed as "nowCity" is shown between the province and the city
		// suffix.
		btnReLocation.setText("陕西省" + nowCity + "市");
		btnReLocation.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				requestLocation();
			}
		});

		btnSetCity.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With an empty city list no dialog appears.
				if (cityList != null && cityList.size() >= 1)
				{
					final String[] citys = new String[cityList.size()];
					for (int i = 0; i < cityList.size(); i++)
					{
						citys[i] = cityList.get(i);
					}
					new AlertDialog.Builder(aContext)
							.setTitle("请选择城市")
							.setItems(citys,
									new android.content.DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(
												DialogInterface dialog,
												int which)
										{
											String selCity = citys[which];
											if (regionList != null)
											{
												// Only the two known callers get a result; for any
												// other "ActivityFrom" value a choice changes
												// nothing.
												if (activityFrom != null
														&& activityFrom
																.equals("WeatherActivity"))
												{
													CommonStaticData.LOCATION_PROVINCE = "陕西省";
													CommonStaticData.LOCATION_CITY = selCity;
													CommonStaticData.LOCATION_DISTRICT = "";
													CommonStaticData.LOCATION_ADDRESS = "陕西省"
															+ selCity;
													dialog.dismiss();
													// 设置SharedPreferences
													UtilTools
															.setSPFromLocationData(aContext);
													Intent intent = new Intent();
													intent.putExtra("city",
															selCity);
													((Activity) aContext)
															.setResult(
																	Activity.RESULT_OK,
																	intent);
													finish();// 关闭当前Activity
												} else if (activityFrom != null
														&& activityFrom
																.equals("NewsCustomActivity"))
												{
													dialog.dismiss();
													// The last character is cut off, e.g. "西安市" becomes
													// "西安"; a name of two characters or fewer falls back
													// to "西安".
													if (selCity != null
															&& selCity.length() > 2)
														CommonStaticData.CUSTOM_CITY = selCity
																.substring(0,
																		selCity.length() - 1);
													else
														CommonStaticData.CUSTOM_CITY="西安";
													// 设置SharedPreferences
													UtilTools
															.setSPFromCustomCity(aContext);
													// This caller receives result code 1 and no intent,
													// unlike the RESULT_OK and "city" extra sent to the
													// weather screen.
													setResult(1);// 返回标志
													finish();// 关闭当前Activity
												}
											}
										}
									}).show();
				}
			}

		});
	}

	@Override
	protected void initData()
	{
		// Both extras may be absent, leaving activityFrom or nowCity null.
		activityFrom = getIntent().getStringExtra("ActivityFrom");
		nowCity = getIntent().getStringExtra("nowCity");
		getSxCity();
	}

	/**
	 * 获得陕西的城市
	 */
	private void getSxCity()
	{
		// Clearing first keeps repeated calls from adding every city twice.
		cityList.clear();
		cityMap.clear();
		DBManager dbManager = new DBManager(aContext);
		SQLiteDatabase db = dbManager.openDatabase(DBManager.DB_PATH
				+ "/regioncode1");
		// SQLite substr is 1-based, so this keeps rows whose code from its third character on is
		// exactly "00", e.g. "1200" is kept and "1234" is skipped.
		Cursor cursor = db.query("shaanxi_code", new String[] { "name", "code" },
				"substr(code,3,4)='00'", null, null, null, null);
		int column_cityname = cursor.getColumnIndex("name");
		int column_citycode = cursor.getColumnIndex("code");
		while (cursor.moveToNext())
		{
			String cityname = cursor.getString(column_cityname);
			String citycode = cursor.getString(column_citycode);
			cityList.add(cityname);
			cityMap.put(cityname, citycode);
		}
		cursor.close();
		db.close();
	}

	/**
	 * 获得陕西其他地区地区
	 */
	private boolean getSxRegion(String city)
	{
		regionList.clear();
		// A city not in cityMap returns false without touching the database.
		String cityCode = cityMap.get(city);
		if (cityCode == null)
		{
			return false;
		}
		DBManager dbManager = new DBManager(aContext);
		SQLiteDatabase db = dbManager.openDatabase(DBManager.DB_PATH
				+ "/regioncode1");
		// Selects rows sharing the city code's first two characters but not ending in "00", i.e.
		// the entries under that city excluding the city row itself.
		Cursor cursor = db.query("shaanxi_code", new String[] { "name" },
				"substr(code,1,2)='" + cityCode.substring(0, 2)
						+ "' and substr(code,3,4)<>'00'", null, null, null, null);
		int column_regionname = cursor.getColumnIndex("name");
		while (cursor.moveToNext())
		{
			String regionname = cursor.getString(column_regionname);
			regionList.add(regionname);
		}
		cursor.close();
		db.close();
		// Returns true only when at least one row was found.
		if (regionList == null || regionList.size() <= 0)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * 定位的设置
	 */
	public void LocationSettings()
	{
		// 注册监听
		BaseApplication.mLocationClient.registerLocationListener(myListener);
	}

	/**
	 * 开始定位
	 */
	public void requestLocation()
	{
		pbLocation.setVisibility(View.VISIBLE);
		// If the client is missing or not started, no request is sent and the progress bar stays
		// visible.
		if (BaseApplication.mLocationClient != null
				&& BaseApplication.mLocationClient.isStarted())
		{
			BaseApplication.mLocationClient.requestLocation();
		}
	}

	@Override
	protected void onDestroy()
	{
		// 退出时注销定位监听
		super.onDestroy();
		// Pairs with LocationSettings in onCreate; skipping it would leave the client holding this
		// destroyed Activity's listener.
		BaseApplication.mLocationClient.unRegisterLocationListener(myListener);
	}

	@SuppressWarnings("deprecation")
	public class MyLocationListenner implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// Receive Location
			if (location != null)
			{
				System.out.println("定位返回的err" + location.getLocType());
				// Any fix with a province overwrites the global location and custom city and
				// persists both, whichever Activity opened this screen.
				if (location.getProvince() != null)
				{
					CommonStaticData.LOCATION_PROVINCE = location.getProvince();
					CommonStaticData.LOCATION_CITY = location.getCity();
					CommonStaticData.CUSTOM_CITY=location.getCity();
					CommonStaticData.LOCATION_DISTRICT = location.getDistrict();
					CommonStaticData.LOCATION_ADDRESS = location.getAddrStr();
					CommonStaticData.LOCATION_COORDINATE = location.getLatitude()
							+ "," + location.getLongitude();
					// 设置SharedPreferences
					UtilTools.setSPFromLocationData(aContext);
					UtilTools.setSPFromCustomCity(aContext);
				}
				// A fix without a province only hides the progress bar; the screen stays open and
				// the stored fields keep their old values.
				String city_province = location.getProvince();
				String city_city = location.getCity();
				location.getDistrict();

				pbLocation.setVisibility(View.GONE);
				System.out.print(city_province + ">>>>");
				// On a usable fix the caller gets RESULT_OK with the "city" extra, the same shape
				// as a city picked for the weather screen.
				if (city_province != null)
				{
					Intent intent = new Intent();
					intent.putExtra("city", city_city);
					btnReLocation.setText(city_city);
					((Activity) aContext).setResult(Activity.RESULT_OK, intent);
					finish();// 关闭当前Activity
				}
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation)
		{
		}
	}
}
