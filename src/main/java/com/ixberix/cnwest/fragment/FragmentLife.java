/*
 * Builds a convenience tab with two four-button grids of lookup shortcuts and a card showing
 * today's weather for the current or default city. Data and views are prepared in a fixed order:
 * onCreateView finds the widgets, then onActivityCreated calls initData to fill the button lists
 * and start the weather request before it attaches the adapters and click handlers. The request
 * runs in GetWeekWeatherList, whose callback parses the JSON reply into WeatherBean entries and
 * copies the first entry into the today views. Choosing a new city in LocationActivity returns
 * through onActivityResult, which relabels the city and requests the weather again.
 */
package com.ixberix.cnwest.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ui.LocalAppListActivity;
import com.ixberix.cnwest.ui.LocationActivity;
import com.ixberix.cnwest.ui.VariedFragmentActivity;
import com.ixberix.cnwest.ui.WebsiteListActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.request.GetTodayWeatherService;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.WeatherTools;
import com.solsano.own.view.UnScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的tabView界面Fragment
 */
public class FragmentLife extends BaseFragment {

    private View rootView;

    /**
     * The first grid's buttons map to VariedFragmentActivity ids that start at
     * CommonStaticData.chaClasses.length.
     */
    private UnScrollGridView gvOthers1;
    private OthersAdapter othersAdapter1;
    private List<BaseBean> otherList1;

    /**
     * The second grid continues those ids, except at positions 2 and 3, which open their own
     * activities.
     */
    private UnScrollGridView gvOthers2;
    private OthersAdapter othersAdapter2;
    private List<BaseBean> otherList2;

    private ImageView ivTodayPic;
    private TextView tvTodayDate;
    private TextView tvTodayWeekday;
    private TextView tvTodayTemperature;
    private TextView tvTodayDescription;
    private TextView tvTodayWindpower;

    private TextView tvCenterTitle;
    private TextView tvCity;

    private ImageView btnLeft;
    private Button btnChangeCity;

    /**
     * Holds the most recently parsed forecast; only its first entry is shown.
     */
    private List<WeatherBean> weatherItemlist = null;

    /**
     * Only the latest weather request is kept here, so onDestroy can cancel it.
     */
    private AsyncTask<Object, Object, Object> task;

    private int typeWeather = 0;// 天气类型1为City,2为District,0为默认城市

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_third, null);

        gvOthers1 = (UnScrollGridView) rootView.findViewById(R.id.gvDown1);
        gvOthers2 = (UnScrollGridView) rootView.findViewById(R.id.gvDown2);
        ivTodayPic = (ImageView) rootView.findViewById(R.id.ivTodayPic);
        tvTodayDate = (TextView) rootView.findViewById(R.id.tvTodayDate);
        tvTodayWeekday = (TextView) rootView.findViewById(R.id.tvTodayWeekday);
        tvTodayTemperature = (TextView) rootView
                .findViewById(R.id.tvTodayTemperature);
        tvTodayDescription = (TextView) rootView
                .findViewById(R.id.tvTodayDescription);
        tvTodayWindpower = (TextView) rootView
                .findViewById(R.id.tvTodayWindpower);

        tvCenterTitle = (TextView) rootView.findViewById(R.id.tvCenterTitle);
        tvCity = (TextView) rootView.findViewById(R.id.tvCity);

        btnLeft = (ImageView) rootView.findViewById(R.id.btnLeft);
        // This tab has no back button in its title bar.
        btnLeft.setVisibility(View.GONE);
        btnChangeCity = (Button) rootView.findViewById(R.id.btnChangeCity);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData must run first because it builds otherList1 and otherList2, which the adapters
        // below take, and it sets typeWeather, which the switch further down reads.
        initData();
        othersAdapter1 = new OthersAdapter(aContext, otherList1);
        gvOthers1.setAdapter(othersAdapter1);
        othersAdapter2 = new OthersAdapter(aContext, otherList2);
        gvOthers2.setAdapter(othersAdapter2);
        gvOthers1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                Intent intent = new Intent(aContext, VariedFragmentActivity.class);
                // Position p in the first grid maps to id chaClasses.length + p; for example, with
                // five chaClasses the four buttons get ids 5 to 8.
                intent.putExtra("activity_id",
                        CommonStaticData.chaClasses.length + position);
                startActivity(intent);
            }
        });

        gvOthers2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Positions 2 and 3 are the local-app and website buttons added in initData.
                if (position == 2) {
                    Intent intent = new Intent(aContext,
                            LocalAppListActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(aContext,
                            WebsiteListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(aContext, VariedFragmentActivity.class);
                    // The added 4 skips past the first grid's four ids; with five chaClasses,
                    // positions 0 and 1 get ids 9 and 10.
                    intent.putExtra("activity_id", position + 4
                            + CommonStaticData.chaClasses.length);
                    startActivity(intent);
                }

            }
        });

        // Case 2 is handled, but loadData only ever sets 0 or 1.
        switch (typeWeather) {
            case 0:// 默认城市
                tvCity.setText("西安");
                break;
            case 1:// City
                // Drops the last character of the stored name for display, so a three-character
                // name shows as two characters.
                tvCity.setText(CommonStaticData.LOCATION_CITY.substring(0,
                        CommonStaticData.LOCATION_CITY.length() - 1));
                break;
            case 2:// District
                tvCity.setText(CommonStaticData.LOCATION_DISTRICT.substring(0,
                        CommonStaticData.LOCATION_DISTRICT.length() - 1));
                break;
            default:
                break;
        }

        tvCenterTitle.setText("便民");
        btnChangeCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(aContext, LocationActivity.class);
                // Passes the city as currently displayed, already shortened by one character.
                intent.putExtra("nowCity", tvCity.getText().toString());
                intent.putExtra("ActivityFrom", "WeatherActivity");
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void initData() {
        // Each grid holds exactly four ButtonBeans, and their order fixes the click positions used
        // in onActivityCreated.
        otherList1 = new ArrayList<BaseBean>();
        otherList2 = new ArrayList<BaseBean>();

        // The third argument is stored as bgcolor, which the adapter uses as the text color
        // resource.
        otherList1.add(new ButtonBean("查航班", R.drawable.t_selector_plane,
                R.drawable.cha_hangban));
        otherList1.add(new ButtonBean("查火车", R.drawable.t_selector_train,
                R.drawable.cha_huoche));
        otherList1.add(new ButtonBean("查地铁", R.drawable.t_selector_subway,
                R.drawable.cha_ditie));
        otherList1.add(new ButtonBean("查公交", R.drawable.t_selector_bus,
                R.drawable.cha_gongjiao));

        otherList2.add(new ButtonBean("查班车", R.drawable.t_selector_banche,
                R.drawable.cha_banche));
        otherList2.add(new ButtonBean("查失物", R.drawable.t_selector_shopping,
                R.drawable.cha_shiwu));
        otherList2.add(new ButtonBean("本地应用", R.drawable.t_selector_localapp,
                R.drawable.cha_bendiyingyong));
        otherList2.add(new ButtonBean("查网站", R.drawable.t_selector_website,
                R.drawable.cha_wangzhan));
        // The weather request starts here, before the views are filled, and its reply arrives
        // later on the callback.
        loadData();
    }

    /**
     * Picks the city for the weather request and records the choice in typeWeather for the label
     * switch.
     */
    private void loadData() {
        String cityName = null;
        if (CommonStaticData.LOCATION_CITY != null
                && !CommonStaticData.LOCATION_CITY.equals("")) {
            cityName = CommonStaticData.LOCATION_CITY;
        }
        String defCity = "西安市";
        // A null or empty LOCATION_CITY falls back to the default city, with typeWeather 0.
        if (cityName != null && !cityName.equals("")) {
            typeWeather = 1;
            // Each call replaces task without cancelling the previous request.
            task = new GetWeekWeatherList().execute(cityName);
        } else {
            typeWeather = 0;// 默认城市
            task = new GetWeekWeatherList().execute(defCity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only answers to the change-city request started by btnChangeCity are handled.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String city = intent.getStringExtra("city");
            // The returned city is shortened by one character, the same way as in
            // onActivityCreated.
            tvCity.setText(city.substring(0, city.length() - 1));
            // loadData takes its city from CommonStaticData.LOCATION_CITY, not from the returned
            // extra.
            loadData();
        }
    }

    /**
     * 自定义按钮Bean
     */
    class ButtonBean extends BaseBean {
        private String name;
        private int icon;
        /**
         * This is a color resource id, and it stays 0 when the two-argument constructor is used.
         */
        private int bgcolor;

        public ButtonBean(String name, int icon, int bgcolor) {
            this.name = name;
            this.icon = icon;
            this.bgcolor = bgcolor;
        }

        /**
         * Leaves bgcolor at 0; every bean built in initData uses the three-argument form instead.
         */
        public ButtonBean(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public int getBgcolor() {
            return bgcolor;
        }

    }

    /*
     * 自定义的GridView列表的adapter
     */
    public class OthersAdapter extends BaseAdapter {
        private Context context;
        private List<BaseBean> list;

        public OthersAdapter(Context context, List<BaseBean> list) {
            this.context = context;
            this.list = list;
        }

        public int getCount() {
            // A null list yields an empty grid.
            return list != null ? list.size() : 0;
        }

        public Object getItem(int position) {
            // Returns the position itself rather than the bean; the click handlers use only the
            // position.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the view and holder of a recycled cell, so each layout is inflated and
            // searched once.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_user_others,
                        null, false);
                holder.RlDownPart = (LinearLayout) convertView
                        .findViewById(R.id.RlDownPart);
                holder.ivIcon = (ImageView) convertView
                        .findViewById(R.id.ivIcon);
                holder.tvName = (TextView) convertView
                        .findViewById(R.id.tvName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Sets the icon height on every call, including for reused views, so every cell
            // matches the current screen width.
            ViewGroup.LayoutParams lparams = holder.ivIcon.getLayoutParams();
            int gvheight = aContext.getWindowManager().getDefaultDisplay()
                    .getWidth()
                    - UtilTools.dip2px(aContext, 26);
            // Height is (screen width − dip2px(26) − dip2px(30)) / 4; for example, a 1080 px width
            // with conversions of 78 and 90 gives (1080 − 78 − 90) / 4 = 228 px.
            lparams.height = (gvheight - UtilTools.dip2px(aContext, 30)) / 4;
            holder.ivIcon.setLayoutParams(lparams);

            if (list != null && list.size() > 0) {
                // The cast assumes every entry is a ButtonBean, which holds for both lists built
                // in initData.
                ButtonBean bean = (ButtonBean) list.get(position);
                if (bean != null) {
                    holder.tvName.setText(bean.getName());
                    // getBgcolor is read as a color resource for the label text.
                    holder.tvName.setTextColor(getResources().getColor(bean.getBgcolor()));
                    // An icon of 0 leaves the background unset.
                    if (bean.getIcon() != 0) {
                        holder.ivIcon.setBackgroundResource(bean.getIcon());
                    }
                }

            }
            return convertView;
        }

        /**
         * Caches the cell's child views in the cell's tag.
         */
        private class ViewHolder {
            private LinearLayout RlDownPart;
            private ImageView ivIcon;
            private TextView tvName;
        }
    }

    /**
     * 天气预报Bean
     */
    private class WeatherBean extends BaseBean {
        private Integer image;
        private String date;
        private String weekday;// 星期几
        private String temperature;
        private String description;
        private String windpower;

        public WeatherBean(Integer image, String date, String weekday,
                           String temperature, String description, String windpower) {
            super();
            this.image = image;
            this.date = date;
            this.weekday = weekday;
            this.temperature = temperature;
            this.description = description;
            this.windpower = windpower;
        }

        public Integer getImage() {
            return image;
        }

        public void setImage(Integer image) {
            this.image = image;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getWindpower() {
            return windpower;
        }

        public void setWindpower(String windpower) {
            this.windpower = windpower;
        }

    }


    /**
     * 请求天气数据并显示当天天气
     */
    private class GetWeekWeatherList extends GetTodayWeatherService {
        /**
         * Wires the request to a listener whose end callback parses the reply and fills the today
         * views.
         */
        public GetWeekWeatherList() {
            super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

                @Override
                public void onRequestServerBegin() {
                }

                @Override
                public void onRequestServerEnd(Object result) {
                    // The result is cast straight to JSONObject; any other type would throw here.
                    JSONObject jsonObject = (JSONObject) result;
                    weatherItemlist = getWeatherListFromJson(jsonObject);
                    // If the reply can't be parsed, the list is empty and the previous weather
                    // stays on screen.
                    if (weatherItemlist.isEmpty()) {
                        return;
                    }
                    // A null image leaves the old picture in place while the text fields are still
                    // updated.
                    Integer todayImage = weatherItemlist.get(0).getImage();
                    if (todayImage != null) {
                        ivTodayPic.setBackgroundResource(todayImage);
                    }
                    tvTodayDate.setText(weatherItemlist.get(0).getDate());
                    tvTodayWeekday.setText(weatherItemlist.get(0).getWeekday());
                    tvTodayTemperature.setText(weatherItemlist.get(0)
                            .getTemperature());
                    tvTodayDescription.setText(weatherItemlist.get(0)
                            .getDescription());
                    tvTodayWindpower.setText(weatherItemlist.get(0)
                            .getWindpower());
                }

                private List<WeatherBean> getWeatherListFromJson(
                        JSONObject object) {
                    // Entries built before a JSONException are still returned, so the list can
                    // hold fewer than six.
                    List<WeatherBean> list = new ArrayList<WeatherBean>();
                    try {
                        // The weatherinfo field holds JSON text, so it is parsed a second time.
                        JSONObject jsonInfo = new JSONObject(object
                                .getString("weatherinfo"));

                        SimpleDateFormat sdfDate = new SimpleDateFormat(
                                "yyyy年MM月dd日");// 日期格式化
                        SimpleDateFormat sdfWeek = new SimpleDateFormat("EEEE");// 获取星期
                        // Builds six entries for today and the next five days; only date and
                        // weekday change per day, and the weather fields come from the same keys
                        // each time.
                        for (int i = 0; i < 6; i++) {
                            String date = null;
                            // Entry i is dated today plus i days, so i = 2 on a Monday gives
                            // Wednesday's date and weekday.
                            if (i == 0) {
                                date = sdfDate.format(new Date());
                            } else {
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_YEAR, i);
                                date = sdfDate.format(calendar.getTime());
                            }

                            String weekday = null;
                            if (i == 0) {
                                weekday = sdfWeek.format(new Date());
                            } else {
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_YEAR, i);
                                weekday = sdfWeek.format(calendar.getTime());
                            }

                            // Joins the two temperature fields with a slash, giving the form
                            // "temp1/temp2".
                            String temperature = jsonInfo.getString("temp1")
                                    + "/" + jsonInfo.getString("temp2");
                            String description;
                            // When both titles match, one is shown; otherwise both are joined with
                            // a slash.
                            if (jsonInfo.getString("img_title1").equals(
                                    jsonInfo.getString("img_title2"))) {
                                description = jsonInfo.getString("img_title1");
                            } else {
                                description = jsonInfo.getString("img_title1")
                                        + "/"
                                        + jsonInfo.getString("img_title2");
                            }

                            String windpower = jsonInfo.getString("wind1");
                            Integer image = getImageFromInfo(jsonInfo);
                            WeatherBean bean = new WeatherBean(image, date,
                                    weekday, temperature, description,
                                    windpower);
                            list.add(bean);
                        }
                    } catch (JSONException e) {
                        // The exception is only logged, and the partial list is still returned.
                        e.printStackTrace();
                    }
                    return list;
                }

                // Returns the first image WeatherTools.getBigImage finds, trying img_title1 before
                // img_title2, or null.
                private Integer getImageFromInfo(JSONObject json) {

                    String[] urls = new String[]{"img_title1", "img_title2"};
                    for (String url : urls) {
                        try {
                            String weather = json.getString(url);
                            if (weather != null) {
                                Integer imageInt = WeatherTools
                                        .getBigImage(weather);
                                if (imageInt != null) {
                                    return imageInt;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure ends the search at once, without trying the remaining
                            // key.
                            return null;
                        }

                    }

                    return null;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the last started request so that its callback doesn't write into views that have
        // been destroyed.
        if (task != null) {
            try {
                task.cancel(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the inflated view from its parent and drops the reference, so that the next
        // onCreateView starts from a fresh inflate.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        rootView = null;
        super.onDestroyView();
    }
}
