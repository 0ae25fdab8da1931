/*
 * Lets the user pick a cast device for a video, then opens ShowTvActivity for it. getData reads
 * the URL, picture, title and source from the intent. initView builds the title bar, then init
 * fills the list from DeviceManager with duplicates removed, and initData either shows that list
 * or runs searchDev. searchDev shows a searching animation, waits ten seconds, fetches again and
 * shows either a failure image or the list. Tapping a row hands the device and URL to ThrowUtils,
 * starts ShowTvActivity with the video details and finishes this screen.
 */
package com.ixberix.qidian.module.online.video.list.dlan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.WebActivity;
import com.ixberix.qidian.bean.ClingBean;
import com.ixberix.qidian.util.ThrowUtils;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;

import org.fourthline.cling.model.meta.Device;

public class SearchTvActivity extends BaseSlideCloseActivity {
    private String mUrl;
    private CommonTitleBar titleBar;
    @BindView(R.id.iv_cast)
    ImageView iv_cast;
    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    @Override
    protected void getData() {
        // getStringExtra returns null for any extra the caller did not put, so each of these
        // fields may be null.
        mUrl = getIntent().getStringExtra("url");
        pic = getIntent().getStringExtra("pic");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        LogUtil.d("title = "+title);
    }



    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.t111111)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Calls SmcicUtil.appViewScreen with the help title, then opens the help page in WebActivity
     * with type 1 and that title.
     */
    @OnClick(R.id.ll_help)
    public void onViewClicked(View v) {
        // The id check limits the action to the help row, which is the only view the binding wires
        // to this handler.
        if (v.getId() == R.id.ll_help) {
            SmcicUtil.appViewScreen("投屏帮助","","",true);
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("url", "https://help.example/static/html/projectionScreenHelp.html");
            intent.putExtra("title", "投屏帮助");
            IntentUtil.startIntent(this, intent);
        }
    }

    public SearchTvActivity() {
        super(R.layout.act_search_tv);
    }



    private ClingDevice mDevice ;
    @BindView(R.id.dialog_castscreen_rv)
    RecyclerView mrv;
    @BindView(R.id.tv_castscreen_hint)
    TextView tv_castscreen_hint;
    @Override
    protected void initView(Bundle savedInstanceState) {
        isdestroy = false;
        titleBar = new CommonTitleBar(this);
        titleBar.showTitleText("投屏中");
        titleBar.setTitleColor(Color.parseColor("#FFFFFF"));
        titleBar.setRlBg(Color.parseColor("#ff111111"));
        titleBar.hideLine();
        titleBar.showLeftImage(R.mipmap.tv_iv_back);
        titleBar.showRightImage(R.mipmap.tv_iv_refresh);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // init must run before initData, because initData calls mrv.getAdapter(), which stays null
        // until init attaches an adapter. init also uses bound views, so binding must be done
        // before initView runs.
        init();
        initData();
        // equals is called on the literal, so a null from gives false instead of throwing.
        if ("showTv".equals(from)) {

        }
    }


    private String from;
    /**
     * The adapter reads this field on every call. init rewrites it into a duplicate-free list,
     * while initData and searchDev reassign it straight from DeviceManager.
     */
    public List<ClingDevice> mData = new ArrayList<>();
    private void init() {
        mData = DeviceManager.getInstance().getClingDeviceList();
        // drop duplicate devices by wrapping them in ClingBean
        List<ClingBean> beans = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            ClingBean bean = new ClingBean();
            bean.setClingDevice(mData.get(i));
            // contains relies on ClingBean.equals, so that method decides what counts as a
            // duplicate. The first of each equal group is kept: devices A, B, A2, with A2 equal to
            // A, become A, B.
            if(!beans.contains(bean)){
                beans.add(bean);
            }
        }
        // Emptying and refilling in kept order leaves mData itself free of duplicates, so the
        // adapter, which reads mData, sees the deduplicated list.
        mData.clear();
        for (ClingBean bean : beans) {
            mData.add(bean.getClingDevice());
        }
        mrv.setVisibility(View.VISIBLE);
        mrv.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter on each call resets the selected index to -1.
        CastScreenAdapter adapter = new CastScreenAdapter();
        mrv.setAdapter(adapter);
    }

    private void initData() {
        mData = DeviceManager.getInstance().getClingDeviceList();
        // The adapter reads the just-reassigned mData, so this count equals the fresh list's size.
        // The test passes whenever that list is non-empty, and the branch then runs init to
        // deduplicate and rebind.
        if (mData != null && mData.size() != 0 && mrv.getAdapter().getItemCount() != 0) {
            lottieAnimationView.setVisibility(View.GONE);
            iv_cast.setVisibility(View.VISIBLE);
            iv_cast.setBackgroundResource(R.mipmap.iv_tv_success);
            tv_castscreen_hint.setText("已为您搜索到以下设备");
            init();
        } else {
            //未搜索到设备
            searchDev();
        }

        // Each tap on the refresh image starts another searchDev, so several delayed runs can be
        // pending, and each updates the views when it fires.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDev();
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    private String pic;
    private String title;

    private boolean isdestroy = true;


    /**
     * setSystemUiVisibility replaces the whole flag set, so other system UI flags on the decor
     * view are cleared by this call.
     */
    public void hideBottomNavigationBar(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Enters the searching state at once: the list and static image are hidden and the animation
     * is shown.
     */
    private void searchDev() {
        tv_castscreen_hint.setVisibility(View.VISIBLE);
        mrv.setVisibility(View.GONE);
        iv_cast.setBackgroundResource(R.mipmap.iv_searching);
        lottieAnimationView.setVisibility(View.VISIBLE);
        iv_cast.setVisibility(View.GONE);
        tv_castscreen_hint.setText("正在查找设备...");
        // Handler() binds to the calling thread's looper, so the delayed run executes on this same
        // thread; its view updates need that to be the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mData = DeviceManager.getInstance().getClingDeviceList();
                // Skips every view change if the activity was destroyed during the ten-second
                // wait.
                if(!isDestroyed()){
                    // A null or empty list shows the failure image and retry text; otherwise the
                    // success image, the found text and init's deduplicated list are shown.
                    if (mData == null || mData.size() == 0) {
                        iv_cast.setBackgroundResource(R.mipmap.iv_tv_fail);
                        iv_cast.setVisibility(View.VISIBLE);
                        lottieAnimationView.setVisibility(View.GONE);
                        tv_castscreen_hint.setText("未找到可用设备，请刷新重试");
                    } else {
                        iv_cast.setBackgroundResource(R.mipmap.iv_tv_success);
                        iv_cast.setVisibility(View.VISIBLE);
                        lottieAnimationView.setVisibility(View.GONE);
                        tv_castscreen_hint.setText("已为您搜索到以下设备");
                        init();
                    }
                }
            }
        }, 10000);
    }

    private class CastScreenAdapter extends RecyclerView.Adapter<CastScreenAdapter.CastScreenVH> {
        public int mPosition = -1;

        @NonNull
        @Override
        public CastScreenVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CastScreenVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_castscreen_dialog, parent, false), CastScreenAdapter.this);
        }

        @Override
        public void onBindViewHolder(@NonNull CastScreenVH holder, int position) {
            holder.bindValue(mData.get(position).getDevice().getDetails().getFriendlyName(), position);
            // This replaces the selection listener the holder set in its constructor, so a tap
            // casts and navigates instead of changing mPosition.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //此处选择电视设备
                    Device dev = mData.get(position).getDevice();
                    if (isNull(dev)) return;
                    if (isNull(dev)) {
                        return;
                    }
                    mDevice = mData.get(position);
                    // Hands the device and mUrl to ThrowUtils before leaving the screen.
                    ThrowUtils.getInstance().connectThrow(mDevice, mUrl,null);

                    Intent intent = new Intent(SearchTvActivity.this, ShowTvActivity.class);
                    intent.putExtra("pic", pic);
                    intent.putExtra("title", title);
                    intent.putExtra("url", mUrl);
                    // Only the device's friendly name is passed on, not the device itself.
                    intent.putExtra("mDeviceName",mDevice.getDevice().getDetails().getFriendlyName());
                    IntentUtil.startIntent(SearchTvActivity.this, intent);
                    // finish removes this search screen, so going back from ShowTvActivity does
                    // not return here.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        private class CastScreenVH extends RecyclerView.ViewHolder {
            private TextView mContentTv;
            private CastScreenAdapter mAdapter;

            public CastScreenVH(@NonNull View itemView, CastScreenAdapter adapter) {
                super(itemView);
                // Unlike the dialog's holder, this one finds the text view by R.id.tv_content
                // inside the row layout.
                mContentTv = itemView.findViewById(R.id.tv_content);
                this.mAdapter = adapter;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped row in mPosition and rebinds all rows; bindValue in
                        // this adapter does not read mPosition.
                        mAdapter.mPosition = getLayoutPosition();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            private void bindValue(String value, int position) {
                LogUtil.d("value = "+value);
                mContentTv.setText(value);
            }
        }
    }

    /**
     * Returns true only when object is null; the row click handler uses it to stop before reading
     * a missing device.
     */
    public static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        return false;
    }
}
