/*
 * Collects a new user's interest tags, gender, age range and city on a two-page form, then submits
 * them through PutUserBiaoqianData and opens MainActivity. initView wires the views, starts the
 * location permission flow and fetches tag and age data with GetUserBiaoqianData. The response
 * fills data, and initSearchHistory lays the tags out in wrapped rows whose taps toggle entries in
 * selectList. After a confirm dialog and granted permissions, a GPS listener and a Baidu
 * LocationClient start, and CustomListener writes the city into the location label. The city list
 * activity, started with request code 50, can replace that label through onActivityResult.
 */
package com.ixberix.qidian;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.BiaoQianBean;
import com.ixberix.qidian.module.mine.usecase.GetUserBiaoqianData;
import com.ixberix.qidian.module.mine.usecase.PutUserBiaoqianData;
import com.ixberix.cnwest.widget.wheelDialog.MyBottomSheetDialog;
import com.ixberix.cnwest.widget.wheelDialog.WheelPicker;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.lili.style.citylist.CityListSelectActivity;
import com.luck.picture.lib.lili.style.citylist.bean.CityInfoBean;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.MyDialog;

public class BiaoQianActivity extends BaseActivity  {


    TextView tv_location;
    TextView tv_next;

    TextView tv_tiao;
    TextView tv_kaiqi;
    LinearLayout ll_parent;
    TextView tv_shang;

    TextView tv_select_nianling;
    TextView tv_select_location;

    ImageView iv_nan;
    ImageView iv_nv;

    /**
     * This is empty until one of the two gender rows is tapped, then holds the literal set by that
     * row, and is submitted as it is.
     */
    private String sex;

    LinearLayout ll_nan;
    LinearLayout ll_nv;
    RelativeLayout f_rl;
    RelativeLayout s_rl;
    /**
     * This stays null until the tag request succeeds, and showMenuSelect refuses to open while it
     * or its age list is null.
     */
    private BiaoQianBean data;
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener = new CustomListener();
    private LocationListener mGpsListener;
    /**
     * Label text is saved just before the city list opens, so onActivityResult can put it back.
     */
    private CharSequence locationText;

    /**
     * Holds the last city from the location callback, or its fallback. It is passed to the city
     * list as the "city" extra and is null before any callback.
     */
    private String city;

    /**
     * Opens MainActivity with a fade transition, and both submit buttons call it straight after
     * starting the upload.
     */
    public void goToWelcome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    //定义转换单位的方法
    private float dipToPx(int dip){
        // Converts dp to pixels using the display density, so 15 dp at density 2.0 gives 30 px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,metrics);
    }

    /**
     * Returns the full display width in pixels, from which initSearchHistory subtracts 30 dp of
     * horizontal padding.
     */
    private float getScreenWidth(){
        return getResources().getDisplayMetrics().widthPixels;
    }

    public BiaoQianActivity() {
        super(R.layout.act_biaoqian);
    }

    /**
     * Holds the texts of the currently selected tags, which either submit button sends. The click
     * handler toggles by text, so two tags with the same name share one entry.
     */
    List<String> selectList = new ArrayList<>();
    /**
     * Rebuilds ll_parent as rows of tag views, filling each row until the next tag's measured
     * width exceeds the space left, then starting a new row.
     */
    private void initSearchHistory(BiaoQianBean data) {
        ll_parent.removeAllViews();
        LinearLayout ll_line = new LinearLayout(this);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margins = (int) dipToPx(15);
        mLayoutParams.setMargins(0, margins, 0, margins);
        ll_line.setLayoutParams(mLayoutParams);
        boolean first_line = true;
        float screenWidth = getScreenWidth()-dipToPx(30);
        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.setMargins((int) dipToPx(8),0,0,0);
        // Space left in the current row, where each placed tag uses its width plus the 8 dp left
        // margin that later tags get.
        float lineWidth = screenWidth;
        List<BiaoQianBean.TagsBean> lists = data.getTags();
        int count = lists.size();
        for (int i=0;i<count;++i) {
            final String history = lists.get(i).getName();
            // When first_line is false a wrap is pending, so the finished row is attached and a
            // fresh one started before this tag is placed.
            if (!first_line) {
                first_line = true;
                ll_parent.addView(ll_line);
                ll_line = new LinearLayout(this);
                ll_line.setLayoutParams(mLayoutParams);

            }
            final TextView tv_his = (TextView) LayoutInflater.from(this).inflate(R.layout.biaoqian_class, null);
            tv_his.setText(history);
            // Tags whose hot value is 0 have their compound drawables cleared, and the others keep
            // what the inflated layout sets.
            if(lists.get(i).getHot()==0){
                tv_his.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            // Unspecified measure specs give the view's natural width, which the fit checks below
            // compare against.
            tv_his.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // A tag wider than a whole row gets a row of its own: the current row is attached, the
            // tag goes into a new one, and the pending flag closes that row on the next pass.
            if (screenWidth < tv_his.getMeasuredWidth()) {//一个字符过长的这种情况
                first_line = false;//下一次需要换行
                ll_parent.addView(ll_line);
                ll_line = new LinearLayout(this);
                ll_line.setLayoutParams(mLayoutParams);
                ll_line.addView(tv_his);
                continue;
            } else if(lineWidth < tv_his.getMeasuredWidth()) {
                --i;//重新来一遍
                lineWidth = screenWidth;//重置
                first_line = false;//需要换行
                continue;
            } else {//正常情况
                // Take a usable width of 330 px, 8 dp as 16 px and tags of 150 px. The first tag
                // leaves 330-166=164 and the second leaves -2, so a third tag is retried on a new
                // row.
                lineWidth -= (tv_his.getMeasuredWidth() + dipToPx(8));
            }
            // Only tags after the first in a row get the shared 8 dp left margin.
            if (ll_line.getChildCount() == 0) {
                ll_line.addView(tv_his);
            } else {
                tv_his.setLayoutParams(tagLayoutParams);
                ll_line.addView(tv_his);
            }
            tv_his.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection toggles on the tag's text, switching between the normal and the
                    // selected text colour and background.
                    if(  selectList.contains(tv_his.getText().toString())  ){
                        selectList.remove(tv_his.getText().toString());
                        tv_his.setTextColor(Color.parseColor("#7A7A7A"));
                        tv_his.setBackgroundResource(R.drawable.shape_biaoqian_class_bg);
                    }else{
                        selectList.add(tv_his.getText().toString());
                        tv_his.setTextColor(Color.parseColor("#FE9807"));
                        tv_his.setBackgroundResource(R.drawable.shape_biaoqian_class_bg_select);
                    }
                }
            });
        }
        // The last row is never attached inside the loop, so it is appended here, and with no tags
        // this adds one empty row.
        ll_parent.removeView(ll_line);
        ll_parent.addView(ll_line);
    }

    /**
     * Hides the status and navigation bars and lays content out beneath them, with stable insets
     * so the layout does not jump when they reappear.
     */
    public void setHideVirtualKey(Window window) {

        //全屏并隐藏导航栏
        int uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
        // From API 19, sticky immersive mode lets the bars show briefly on a swipe and then hide
        // again. Earlier versions only dim them with low-profile mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        window.getDecorView().setSystemUiVisibility(uiOptions);

    }



    private void initLocation(){//初始化定位
        // The privacy consent flag is set before the client is created, and a failure here is only
        // printed.
        try {
            //注册隐私政策合规接口
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //声明LocationClientOption对象
        LocationClientOption locationOption = new LocationClientOption();
        //设置高精度定位模式
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置坐标系，默认bd09ll 百度经纬度坐标系 gcj02 国测局经纬度坐标系  wgs84 gps经纬度
        locationOption.setCoorType("bd09ll");
        //需要地址信息
        locationOption.setIsNeedAddress(true);
        //可选，设置是否使用gps
        locationOption.setOpenGps(true);
        //需要位置描述信息
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIgnoreKillProcess(false);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setEnableSimulateGps(false);
        // The options ask for high-accuracy mode with GPS, bd09ll coordinates and address and
        // description data, so the callback can read the city and the address string.
        mLocationClient.setLocOption(locationOption);
        mLocationClient.registerLocationListener(mBDLocationListener); //注册地址信息回调监听器
        mLocationClient.start();
        // This placeholder stays until CustomListener writes a city, and onActivityResult compares
        // against this exact text.
        tv_select_location.setText("定位中..");
    }

    /**
     * Receives Baidu location results, and a null result is ignored, leaving the placeholder in
     * place.
     */
    private class CustomListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation result) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (result == null){
                return;
            }
            LogUtil.d("城市 = "+result.getAddrStr()+"---"+result.getCountry());
            // When the result has no city, the label and the city field get a fixed default city
            // instead.
            if (TextUtils.isEmpty(result.getCity())){
                city = "西安市";
            }else {
                city = result.getCity();
            }
            tv_select_location.setText(city);
            // Stores the full address in ProjectApplication, and stores the raw city under the
            // "location" preference. That city may be empty even when the fallback is shown.
            ProjectApplication.setLocation(result.getAddrStr());
            PreferencesUtil.setPreferences(BiaoQianActivity.this,"location",result.getCity());
        }
    }

    /**
     * 显示底部筛选
     */
    private MyBottomSheetDialog bottomSheetDialog;
    private  String age;
    /**
     * Shows a bottom sheet with a wheel picker over the age list in data, and confirming copies
     * the selected entry into the age label in dark text.
     */
    public void showMenuSelect() {
        if(data == null  || data.getAges()==null){
            ToastUtil.showToast("初始化中。。。");
            return;
        }
        List<String> list = data.getAges();
        bottomSheetDialog = new MyBottomSheetDialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dia_sheet_biaoqian_select, null);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setWheelPicker(wheelPicker);
        TextView tv_qiehuan = (TextView) bottomSheetDialog.getView(R.id.tv_qiehuan);
        tv_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectItem is used as an index into the same list that was passed to setData,
                // so both must stay the same list.
                int selectItem = bottomSheetDialog.getSelectItem();
                String str = list.get(selectItem);
                LogUtil.d("str  ="+str);
                tv_select_nianling.setText(str);
                tv_select_nianling.setTextColor(Color.parseColor("#333333"));
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setData(list);


        bottomSheetDialog.show();
        // Once the sheet closes, the status and navigation bar settings from initView are applied
        // again.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ImmersionBar.with(BiaoQianActivity.this)
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true)
                        //隐藏底部虚拟按键
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        //透明底部虚拟按键
                        .transparentNavigationBar()
                        .init();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择城市返回
        if (requestCode == 50 && locationText != null && TextUtils.equals(tv_select_location.getText(), "定位中..")) {
            tv_select_location.setText(locationText);
        }
        // On success the picked city's name replaces whatever the label shows, and missing data or
        // a missing cityinfo leaves the label unchanged.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            CityInfoBean cityInfoBean = extras.getParcelable("cityinfo");
            if (cityInfoBean == null) {
                return;
            }
            tv_select_location.setText(cityInfoBean.getName());
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // An empty string means no gender has been chosen.
        sex="";
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                //隐藏底部虚拟按键
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                //透明底部虚拟按键
                .transparentNavigationBar()
                .init();
        tv_location = findViewById(R.id.tv_location);
        tv_next = findViewById(R.id.tv_next);
        tv_tiao = findViewById(R.id.tv_tiao);
        tv_kaiqi= findViewById(R.id.tv_kaiqi);
        ll_parent = findViewById(R.id.ll_parent);
        tv_shang = findViewById(R.id.tv_shang);
        iv_nan = findViewById(R.id.iv_nan);
        iv_nv = findViewById(R.id.iv_nv);
        ll_nan = findViewById(R.id.ll_nan);
        ll_nv= findViewById(R.id.ll_nv);
        // The two gender rows are exclusive: each sets its own check icon, clears the other's and
        // stores its literal in sex.
        ll_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nan.setBackgroundResource(R.mipmap.iv_meun_select_right_icon);
                iv_nv.setBackgroundResource(R.mipmap.iv_menuselect_right_normal);
                 sex="男";
            }
        });
        ll_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nv.setBackgroundResource(R.mipmap.iv_meun_select_right_icon);
                iv_nan.setBackgroundResource(R.mipmap.iv_menuselect_right_normal);
                sex="女";
            }
        });
        tv_shang.setVisibility(View.GONE);
        tv_select_nianling = findViewById(R.id.tv_select_nianling);
        tv_select_location = findViewById(R.id.tv_select_location);
        f_rl = findViewById(R.id.f_rl);
        s_rl = findViewById(R.id.s_rl);
        // The form starts on the first page, and tv_next and tv_shang swap f_rl and s_rl and show
        // or hide tv_shang.
        s_rl.setVisibility(View.GONE);
        f_rl.setVisibility(View.VISIBLE);
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f_rl.setVisibility(View.GONE);
                s_rl.setVisibility(View.VISIBLE);
                tv_shang.setVisibility(View.VISIBLE);
            }
        });


        tv_shang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f_rl.setVisibility(View.VISIBLE);
                s_rl.setVisibility(View.GONE);
                tv_shang.setVisibility(View.GONE);
            }
        });

        // Submits the form, turning the age placeholder into an empty string and the area
        // placeholder into the default city. Any other label text, including the locating
        // placeholder, is sent unchanged.
        tv_tiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = tv_select_nianling.getText().toString();

                String location = tv_select_location.getText().toString();

                if(TextUtils.equals(sex,"")){
                    sex = "";
                }

                if(TextUtils.equals(name,"请选择年龄范围")){
                    name = "";
                }


                if(TextUtils.equals(location,"请选择所在地区")){
                    location = "西安市";
                }
                PutUserBiaoqianData noTask = new PutUserBiaoqianData();
                UseCaseHandler.getInstance().execute(noTask, new PutUserBiaoqianData.RequestValues(selectList,location,name,sex), new UseCase.UseCaseCallback<PutUserBiaoqianData.ResponseValues>() {
                    @Override
                    public void onSuccess(PutUserBiaoqianData.ResponseValues response) {
                    }

                    @Override
                    public void onError() {
                    }
                });
                // Navigation does not wait for the upload, and since the callbacks are empty the
                // result is ignored.
                goToWelcome();
            }
        });
        // Runs the same submission as tv_tiao.
        tv_kaiqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = tv_select_nianling.getText().toString();

                String location = tv_select_location.getText().toString();

                if(TextUtils.equals(sex,"")){
                    sex = "";
                }

                if(TextUtils.equals(name,"请选择年龄范围")){
                    name = "";
                }


                if(TextUtils.equals(location,"请选择所在地区")){
                    location = "西安市";
                }
                PutUserBiaoqianData noTask = new PutUserBiaoqianData();
                UseCaseHandler.getInstance().execute(noTask, new PutUserBiaoqianData.RequestValues(selectList,location,name,sex), new UseCase.UseCaseCallback<PutUserBiaoqianData.ResponseValues>() {
                    @Override
                    public void onSuccess(PutUserBiaoqianData.ResponseValues response) {
                    }

                    @Override
                    public void onError() {
                    }
                });

                goToWelcome();
            }
        });



        tv_select_nianling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuSelect();
            }
        });

        tv_select_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Placeholder text while the city list is open. onActivityResult restores the
                // previous text unless a located city replaced it, and a returned city replaces it.
                locationText = tv_select_location.getText();
                tv_select_location.setText("定位中..");
                Intent intent = new Intent(BiaoQianActivity.this, CityListSelectActivity.class);
                // city is null if no location result has arrived yet.
                intent.putExtra("city", city);
                startActivityForResult(intent, 50);
            }
        });
        // The permission dialog is shown before the tag request starts, and neither waits for the
        // other.
        checkPermissionRequest();

        //发送请求
        GetUserBiaoqianData noTask = new GetUserBiaoqianData();
        // On success the response bean is kept for the age picker and laid out as tags. On failure
        // only a toast appears and data stays null.
        UseCaseHandler.getInstance().execute(noTask, new GetUserBiaoqianData.RequestValues(), new UseCase.UseCaseCallback<GetUserBiaoqianData.ResponseValues>() {
            @Override
            public void onSuccess(GetUserBiaoqianData.ResponseValues response) {
                data = response.getBean();
                initSearchHistory(response.getBean());
            }

            @Override
            public void onError() {
               ToastUtil.showToast("未获取标签信息");
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The GPS listener is removed only if the permission flow registered one.
        super.onDestroy();
        if (mGpsListener != null) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(mGpsListener);
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }


    /**
     * Asks for consent in a dialog. Confirming requests coarse and fine location and phone state,
     * while cancelling does nothing and leaves the location label as it was.
     */
    public void checkPermissionRequest(){
        MyDialog myDialog = new MyDialog();
        myDialog.showConfirm(BiaoQianActivity.this,"是否授权起点新闻获取位置权限以推荐更感兴趣的内容","","确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxPermissions rxPermissions = new RxPermissions(BiaoQianActivity.this);
                rxPermissions.setLogging(true);
                // 当所有权限允许之后返回true
                rxPermissions.request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE
                )
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean permission) throws Exception {
                                LogUtil.d("checkPermission22--:" + permission);
                                // permission is true only when all three requested permissions are
                                // granted.
                                if (permission) {
                                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

                                    // Returns only if both location permissions are missing, and
                                    // the explicit check comes before requestLocationUpdates,
                                    // which needs a granted location permission.
                                    if (ActivityCompat.checkSelfPermission(BiaoQianActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(BiaoQianActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                      return;
                                    }
                                    // GPS updates with zero minimum time and distance come as
                                    // often as the provider delivers them but are only logged. The
                                    // listener is kept in mGpsListener for onDestroy, and the city
                                    // label is filled by the Baidu client started next.
                                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mGpsListener = new LocationListener() {
                                        @Override
                                        public void onLocationChanged(Location location) {
                                            LogUtil.d("---");
                                            double latitude = location.getLatitude();    //获取纬度
                                            double longitude = location.getLongitude();    //获取经度
                                            LogUtil.d("latitude = "+latitude);
                                            LogUtil.d("longitude = "+longitude);
                                        }
                                    });
                                    initLocation();
                                } else {
                                    // On refusal the user can still pick a city by tapping the
                                    // location label.
                                    ToastUtil.showToast("定位失败，可手动选择城市");
                                }
                            }
                        });

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

}
