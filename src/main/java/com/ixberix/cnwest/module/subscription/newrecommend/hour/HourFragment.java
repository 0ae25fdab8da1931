/*
 * Shows the hour detail list in a refreshable RecyclerView, with a banner image and a back button,
 * and can share a link through ShareSDK. The presenter bound through bindPresenter supplies the
 * data: initView triggers one refresh, and the presenter answers through setBanner and
 * showListData. Pull-to-refresh only ends the refresh indicator, and reaching the bottom only
 * hides the loading footer.
 */
package com.ixberix.cnwest.module.subscription.newrecommend.hour;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.HourAdapter;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.Subscribe;

public class HourFragment extends BaseRefreshFragment<HourAdapter> implements HourDetailContract.View, OnCustomClickListener {

    public static final String TAG = "recommend";
    /**
     * Set by bindPresenter and cleared by unbindPresenter, and null-checked before every use here.
     */
    private HourDetailContract.Presenter mPresenter;
    private ImageView iv_back, iv_top;
    public HourFragment() {
        super(R.layout.frg_hou);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_top = (ImageView) findViewById(R.id.iv_top);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The back arrow closes the whole hosting activity.
                getActivity().finish();
            }
        });
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                // At the bottom, the footer is hidden instead of showing a spinner for more items.
                showLoadingFooter(false);
            }
        });

        // Data loads only if a presenter was bound before the view is built. HourDetailActivity
        // binds one when it creates this fragment.
        if (mPresenter != null){
            showLoading();
            mPresenter.refresh();
        }
    }
    @Override
    protected void onRefreshData() {
        // Pull-to-refresh does not fetch again; it only stops the indicator.
        refreshComplete();
    }
    @Override
    protected void onLoadMore() {
        // Forwards to the presenter's loadMoreData, which HourPresenter leaves empty.
        if (mPresenter != null)
            mPresenter.loadMoreData();
    }

    @Override
    protected HourAdapter generateAdapter() {
        return new HourAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    protected Refresh getRefresh() {
        // The refresh wrapper uses the SmartRefreshLayout with id sp from the inflated layout.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void bindPresenter(HourDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showListData(List list, boolean hasLoadMore) {
        super.showListData(list, hasLoadMore);
    }

    @Subscribe
    public void onThemeEvent(ThemeChangeEvent event) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCustomerListener(android.view.View view, int postion) {
    }
    /**
     * Builds share parameters for the named platform and starts the share; if the platform lookup
     * returns null, nothing happens. showProcess 0 means an image share using pictureUrl, and any
     * other value means a webpage share with the common share picture. Weibo always gets the
     * common picture and a text containing the title and url, but its share type still follows
     * showProcess.
     */
    public void share(String target, String title, String url, int showProcess, String pictureUrl) {
        Platform mPlatform = ShareSDK.getPlatform(target);
        if (mPlatform != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(title);

            // Platform instances are compared by reference against the Weibo instance.
            if (mPlatform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                params.setText("陕西头条：" + title + " " + url);
                params.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                params.setText("来自陕西头条客户端");
                if (showProcess == 0)
                    params.setImageUrl(pictureUrl);
                else
                    params.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }

            // Both the url and the title url point at the same link.
            params.setUrl(url);
            params.setTitleUrl(url);
            if (showProcess == 0) {
                params.setShareType(Platform.SHARE_IMAGE);
            } else {
                params.setShareType(Platform.SHARE_WEBPAGE);
            }
            // Share results go to CustomShareActionListener.
            mPlatform.setPlatformActionListener(new CustomShareActionListener());
            mPlatform.share(params);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setBanner(String url) {
        // Skips loading the image if this is called before initView has found the banner view.
        if (iv_top != null) {
            MyGlideUtils.loadIvCenterCrop(getContext(), url, iv_top);
        }
    }
}
