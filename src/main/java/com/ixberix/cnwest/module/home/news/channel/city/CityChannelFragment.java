/*
 * Shows a refreshable list of city channels and lets the user pick one, either to subscribe to it
 * as a news channel or, when opened from the weather screen, to make it the current city. On start
 * it asks the presenter for channels and requests location permissions. With a location permission
 * granted, it reverse-geocodes the last network location over HTTP, stores the city, then reloads
 * the channels. showListData reorders each result so the channel matching the stored city comes
 * first. Each pick ends by posting an EventBus event and finishing the host activity.
 */
package com.ixberix.cnwest.module.home.news.channel.city;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.CityAdapter;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.LocationBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.eventbus.ChannelChangeEvent;
import com.ixberix.cnwest.eventbus.CityChangeEvent;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.DefaultLinerDecoration;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SwipeRefresh;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CityChannelFragment extends BaseRefreshFragment<CityAdapter> implements OnCustomClickListener, CityChannelContract.View {

    /**
     * Request code that onRequestPermissionsResult checks before acting on a grant.
     */
    protected static final int ACCESS_LOCATION = 101;
    private CityChannelContract.Presenter mPresenter;
    private CommonTitleBar mTitleBar;

    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener = new CustomListener();
    private boolean mIsFromWeather = false;
    /**
     * Set from the arguments in initView and passed unchanged to subscribeChannel; -1 when the
     * launching intent had no city position.
     */
    private int mCityPosition;

    public CityChannelFragment() {
        super(R.layout.frg_city);
    }

    @Override
    protected CityAdapter generateAdapter() {
        CityAdapter adapter = new CityAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must be set before initView runs, as CityChannelActivity.getFragment does,
        // because they are read without a null check.
        Bundle b = getArguments();
        mIsFromWeather = b.getBoolean("isFromWeather", false);
        mCityPosition = b.getInt("city_position", -1);
        mTitleBar = new CommonTitleBar(rootView);
        mTitleBar.showTitleText("选择城市");
        mTitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing also posts CityChangeEvent, so listeners are notified even though no
                // city was picked.
                EventBus.getDefault().post(new CityChangeEvent());
                getActivity().finish();
            }
        });
        mTitleBar.showRightImage(R.mipmap.iv_close);
        mTitleBar.showLeftText("");
        // The first load uses whatever city is already in preferences; getlocation may start a
        // second load once a city is resolved.
        mPresenter.getCityChannels();
        getlocation();
    }

    public void getlocation() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(true);

        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        LogUtil.d("checkPermission22--:" + aBoolean);
                        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Only the network provider's cached fix is used; when there is none,
                            // nothing further happens and the list is not reloaded.
                            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (null != lastKnownLocation) {
                                double latitude = lastKnownLocation.getLatitude();
                                double longitude = lastKnownLocation.getLongitude();
                                LogUtil.d("latitude = " + latitude);
                                LogUtil.d("longitude = " + longitude);
                                // The query puts longitude before latitude, e.g. latitude 34.26
                                // and longitude 108.94 give location=108.94,34.26.
                                String url = "https://gateway.example/geo/regeo?location=" + longitude + "," + latitude;
                                HttpManager.getInstance().getAsync(url, new JsonHttpCallBack<ResultBean<LocationBean>>("", false) {
                                    @Override
                                    public void onSuccess(Call call, ResultBean<LocationBean> response) {
                                        LogUtil.d("获取到城市信息 = " + response.getData().getCity());
                                        ProjectApplication.setLocation(response.getData().getCity());
                                        // The city goes both into ProjectApplication and into the
                                        // "location" preference, which showListData reads when
                                        // choosing the channel to move to the top.
                                        PreferencesUtil.setPreferences(getActivity(), "location", response.getData().getCity());
                                        mAdapter.isLocation(true);
                                        // Reloading after the city is known lets showListData move
                                        // the newly located city's channel to the top.
                                        mPresenter.getCityChannels();
                                    }

                                    @Override
                                    public Type getType() {
                                        // The TypeToken keeps the full generic type so the JSON
                                        // callback can build ResultBean<LocationBean> instead of a
                                        // raw type.
                                        return new TypeToken<ResultBean<LocationBean>>() {
                                        }.getType();
                                    }
                                });
                            }
                        }

                    }
                });
    }

    /**
     * Builds the adapter list as placeholder, matched city channel, placeholder, then the
     * remaining channels. E.g. with location "西安市" and channels [咸阳, 西安, 宝鸡], the result is
     * [Object, 西安 (selected), Object, 咸阳, 宝鸡]; with no match it is [Object, Object, 咸阳, 西安, 宝鸡]. A
     * null list leaves the adapter unchanged.
     */
    @Override
    public void showListData(List listData, boolean isLoadMore) {
        if (null != listData) {
            List channelBeans = new ArrayList<>();
            // A plain Object rather than a ChannelBean, so it takes a row position without being
            // treated as a channel.
            channelBeans.add(new Object());
            String mLocation = PreferencesUtil.getStringPreferences(getActivity(), "location");
            // Without a stored location, the list is arranged as if the user were in 西安市.
            if (TextUtils.isEmpty(mLocation)) mLocation = "西安市";
            // Move the channel of the current city to the top of the list
            Iterator iterator = listData.iterator();
            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object instanceof ChannelBean) {
                    ChannelBean channelBean = (ChannelBean) object;
                    // The check uses contains, so a stored "西安市" matches a className of "西安";
                    // because of the break, only the first matching channel is moved.
                    if (!TextUtils.isEmpty(mLocation) && mLocation.contains(channelBean.getClassName())) {
                        channelBeans.add(channelBean);
                        channelBean.setSelect(true);
                        // Removing it from the incoming list keeps it from appearing twice, and
                        // this changes the list the presenter passed in.
                        iterator.remove();
                        break;
                    }
                }
            }
            channelBeans.add(new Object());
            // Non-matching channels keep their original relative order after the second
            // placeholder.
            channelBeans.addAll(listData);

            super.showListData(channelBeans, isLoadMore);
        }
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh runs the location lookup again instead of loading channels directly, so
        // the list reloads only when a cached fix is found and reverse geocoding succeeds.
        getlocation();
    }

    @Override
    protected void onLoadMore() {
        // The list has no further pages, so load-more just hides the footer.
        mAdapter.showLoadingFooter(false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDecoration() {
        return new DefaultLinerDecoration(2, 2, 0, 0);
    }

    @Override
    protected Refresh getRefresh() {
        return new SwipeRefresh((SwipeRefreshLayout) rootView.findViewById(R.id.sp));
    }

    private void requestPermission(final String message) {
        boolean isRationale = ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (isRationale) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.mis_location_permission_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CityChannelFragment.this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_LOCATION);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the ACCESS_LOCATION request is handled, and only the first grant result is checked;
        // the client starts only if it has already been created.
        if (requestCode == ACCESS_LOCATION) {
            //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mLocationClient != null) {
                    mLocationClient.start();
                }
            } else {
                ToastUtil.showToast("取消定位");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getActivity().getApplicationContext());     //声明LocationClient类

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型为bd09ll（百度经纬度坐标）
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mBDLocationListener);
    }

    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_city_name:
                // The position indexes the full adapter list, placeholders included, and the cast
                // relies on tv_city_name clicks coming only from ChannelBean rows.
                ChannelBean item = (ChannelBean) mAdapter.getItem(position);
                if (!mIsFromWeather) {
                    mPresenter.subscribeChannel(item, mCityPosition);
                } else {
                    // The weather path does not subscribe: it saves the pick as "myCity", makes it
                    // the app location and notifies listeners through CityChangeEvent.
                    PreferencesUtil.setPreferences(ProjectApplication.getInstance(), "myCity", item.getClassName());
                    ProjectApplication.setLocation(item.getClassName());
                    EventBus.getDefault().post(new CityChangeEvent());
                    getActivity().finish();
                }
                break;
        }
    }

    private class CustomListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            PreferencesUtil.setPreferences(getActivity(), "location", location.getCity());
            mAdapter.isLocation(true);
            mPresenter.getCityChannels();
        }
    }

    @Override
    public void bindPresenter(CityChannelContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        // After this, mPresenter is null, and the fragment's calls to it do not check for that.
        this.mPresenter = null;
    }

    @Override
    public void subscribeSuccess(int channelId) {
        // Listeners receive the subscribed channel's id before the host activity closes.
        ChannelChangeEvent channelChangeEvent = new ChannelChangeEvent(channelId);
        EventBus.getDefault().post(channelChangeEvent);
        getActivity().finish();
    }
}
