/*
 * Shows a column's videos under a title bar that fades in as the list scrolls, plays videos inline
 * and offers sharing. The host activity passes name, image, share link and id as arguments, and
 * ColumnDetailsPresenter attaches itself through bindPresenter. initView starts the first load
 * only if that binding has already happened. Each result arrives in showListData, which puts a
 * header row built from the arguments at position 0 of every non-load-more page. A
 * ListVideoDelegate runs inline playback and is reset and detached on refresh, stop, hide and item
 * navigation. EventBus events drive seeking and a refresh back to the top.
 */
package com.ixberix.cnwest.module.media.column.column_details;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.ColumnDetailAdapter;
import com.ixberix.cnwest.bean.ColumnDeatilTopBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.VideoBeginEvent;
import com.ixberix.cnwest.eventbus.VideoStartEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.skin.SkinView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ColumnDetailsFragment extends BaseRefreshFragment<ColumnDetailAdapter> implements ColumnDetailsContract.View, OnCustomClickListener {

    public static final String TAG = "ColumnDetailsFragment";

    private LinearLayout ll_top_top;


    private TextView tv_title_bar_title;

    private ImageView iv_image_logo;

    private SkinView iv_bg;

    private ImageView iv_left;
    private ImageView iv_share;

    private View view_black;

    /**
     * Argument keys. Both host activities copy intent extras under these same names.
     */
    public static final String VIDEO_CLASS_NAME = "videoClassName";

    public static final String VIDEO_CLASS_IMAGE = "videoClassImage";

    public static final String SHARE_URL = "shareUrl";//分享地址

    public static final String ID = "id";


    private String videoClassImage;

    private String videoClassName;

    private ColumnDetailsContract.Presenter mPresenter;

    private ListVideoDelegate mDelegate;

    /**
     * Remembers which side of alpha 1 the bar was on, so the icons are swapped only when that
     * threshold is crossed, not on every scroll frame.
     */
    private boolean mIsTitleBarOutScreen = false;

    public ColumnDetailsFragment() {
        super(R.layout.frg_column_details);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the guarded unregister in onDestroyView; onVideoStartEvent and onBegin
        // receive events only while registered.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Arguments must be set before this runs; both host activities set them in getFragment.
        videoClassImage = (String) bundle.get(VIDEO_CLASS_IMAGE);
        videoClassName = (String) bundle.get(VIDEO_CLASS_NAME);
        String shareUrl = (String)bundle.get(SHARE_URL);
        // The delegate gets the adapter and root view so it can play inside list rows; thumbnails
        // are turned off.
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView);
        mDelegate.setEnableThumb(false);
        // Makes the first request only when a presenter is bound: first page, not flagged as a
        // refresh.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getVideos(false, false);
        }

        if (ProjectApplication.isInNightMode()) {
            rootView.findViewById(R.id.night_bg).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.night_bg).setVisibility(View.GONE);
        }

        // The bar's height is the status-bar height plus dip2px(48f), so it reaches under the
        // status bar that the host activity styles.
        RelativeLayout rl_title = rootView.findViewById(R.id.rl_title);
        ViewGroup.LayoutParams layoutParams = rl_title.getLayoutParams();
        layoutParams.height = Constants.STATUS_BAR_HEIGHT + DensityUtil.dip2px(48f);
        rl_title.setLayoutParams(layoutParams);

        // The row holding the back and share icons is pushed down by the status-bar height so it
        // sits below the status bar.
        RelativeLayout rl_title_top = rootView.findViewById(R.id.rl_title_top);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_title_top.getLayoutParams();
        layoutParams1.setMargins(0, Constants.STATUS_BAR_HEIGHT, 0, 0);

        rl_title_top.setLayoutParams(layoutParams1);

        view_black = rootView.findViewById(R.id.view_black);

        iv_bg = rootView.findViewById(R.id.iv_bg);
        iv_left = rootView.findViewById(R.id.iv_left);
        iv_share = rootView.findViewById(R.id.iv_share);

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or missing share link makes the button do nothing. Otherwise a dialog
                // without like, collect or mode options opens, and choosing a platform dismisses
                // it and shares the column name with the link.
                if (!TextUtils.isEmpty(shareUrl)) {
                    DetailDialog detailDialog = new DetailDialog(getActivity(), shareUrl);
                    detailDialog.hideLike();
                    detailDialog.hideCollect();
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platform, int type) {
                            detailDialog.dismiss();
                            share(platform, videoClassName, shareUrl, type);
                        }
                    });
                    detailDialog.show();
                }
            }
        });

        ll_top_top = rootView.findViewById(R.id.ll_top_top);

        tv_title_bar_title = rootView.findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText(videoClassName);

        iv_image_logo = rootView.findViewById(R.id.iv_image_logo);
        MyGlideUtils.loadIv(getActivity(), videoClassImage, iv_image_logo);
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            // Scroll distance at which the bar becomes fully opaque.
            private int mHeaderViewHeight = DensityUtil.dip2px(115f);


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int count = mAdapter.getItemCount();
                float alpha;

                // Empty list gives 0. If row 0 (the header) is no longer laid out, it gives 1.
                // Otherwise it is |top| / header height. Example: with a header height of 345 px
                // and the header's top at -172, alpha is about 0.5, so iv_bg and ll_top_top are
                // half visible.
                if (count != 0) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(0);
                    if (view != null) {
                        alpha = (float) Math.abs(view.getTop()) / mHeaderViewHeight ;
                    } else {
                        alpha = 1;
                    }
                } else {
                    alpha = 0;
                }


                ViewCompat.setAlpha(iv_bg, alpha);
                ViewCompat.setAlpha(ll_top_top, alpha);

                // The dark icon variants are used once alpha reaches 1, the light ones below it.
                if (mIsTitleBarOutScreen != (alpha >= 1)) {
                    mIsTitleBarOutScreen = alpha >= 1 ? true : false;
                    iv_left.setImageResource(mIsTitleBarOutScreen ? R.mipmap.iv_video_back_black : R.mipmap.iv_video_back);
                    iv_share.setImageResource(mIsTitleBarOutScreen ? R.mipmap.iv_tab_show : R.mipmap.topic_share);
                }

            }
        });


    }


    @Override
    protected void onRefreshData() {
        // Besides asking the presenter for page one, stops inline playback so no player stays on a
        // row the refresh replaces.
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMoreData();
        }

    }

    @Override
    protected Refresh getRefresh() {
        // Wraps the SmartRefreshLayout with id sp for the base class.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, shown or hidden, pauses playback.
        if (mDelegate != null) {
            mDelegate.onPause();
        }
    }


    @Subscribe
    public void onVideoStartEvent(VideoStartEvent event) {
        // The play time stored for this url comes back as a string; "0" means no seek. Any other
        // value is parsed as a long for seekToReady.
        String strVideoTime = NewsListUtil.getPlayTime(event.url);
        if (!strVideoTime.equals("0")) {
            if (mDelegate != null) {
                mDelegate.seekToReady(Long.parseLong(strVideoTime));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard means unregister runs only if registered. Unbinding nulls mPresenter, so later
        // refresh and load-more calls do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDelegate != null) {
            // Leaving the screen stops and detaches the player.
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Subscribe
    public void onBegin(VideoBeginEvent event) {
        // Starts a pull-to-refresh and jumps to the top; skipped if the list view is not created.
        if (mRecyclerView != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected ColumnDetailAdapter generateAdapter() {
        // The fragment is the adapter's click listener, so row clicks reach onCustomerListener.
        ColumnDetailAdapter adapter = new ColumnDetailAdapter(getActivity(), new ArrayList());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void bindPresenter(ColumnDetailsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.mPresenter = null;
    }

    @Override
    public void showListData(List list, boolean isLoadMore) {
        // The header row is added only for first-page or refresh results with a non-null list, so
        // the passed list must be mutable. Load-more pages append without it.
        if (!isLoadMore && list != null) {
            ColumnDeatilTopBean columnDeatilTopBean = new ColumnDeatilTopBean();
            columnDeatilTopBean.setImageUrl(videoClassImage);
            columnDeatilTopBean.setName(videoClassName);
            list.add(0, columnDeatilTopBean);
        }
        super.showListData(list, isLoadMore);
    }

    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            // Picture or play button plays inline at this adapter position, which counts the
            // header at 0; a bean without a video url is ignored.
            case R.id.iv_pic:
            case R.id.iv_play:
                VideoBean bean1 = (VideoBean) mAdapter.getItem(position);
                if (bean1.getVideoUrl() != null) {
                    mDelegate.onItemClick(position, bean1.getVideoUrl().getUrl(), bean1.getNewsTitle());
                }
                break;
            case R.id.ll_item:

                // A row tap saves the current playback position on the bean before the player is
                // reset. The intent is then built from the updated bean.
                VideoBean bean = (VideoBean) mAdapter.getItem(position);
                if (mDelegate != null && mDelegate.getmPlayer() != null && mDelegate.getmPlayer().isPlaying()) {
                    bean.setCurrentTime(mDelegate.getmPlayer().getCurrentPosition());
                }
                if (mDelegate != null) {
                    mDelegate.reset();
                    mDelegate.detach();
                }
                IntentUtil.startIntent(getContext(), bean.getIntent(getActivity()));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mDelegate != null) {
            mDelegate.onPause();
        }
        // Hiding stops and detaches the player; becoming visible again only pauses.
        if (hidden) {
            if (mDelegate != null) {
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the view_black overlay is shown; in any other orientation it is hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view_black.setVisibility(View.VISIBLE);
        } else {
            view_black.setVisibility(View.GONE);
        }
    }

    public void share(String platname, String title, String url, int type) {
        // COMMON_SHARE_PIC_PATH is a static on Constants, so the image chosen here is also what
        // any later reader of that field gets. The gray flags pick the _HEI variant.
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        } else {
            Constants.COMMON_SHARE_PIC_PATH = "https://media.example/share/pic/vi_logo_ori.png";
        }

        String Text = "";
        // An unknown platform name returns before anything is shared.
        Platform plat = ShareSDK.getPlatform(platname);
        if (null == plat) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // Sina Weibo gets text made of a fixed prefix, the title and the link. Every other
        // platform gets one fixed line. All of them use the same image and link.
        if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
            Text = "陕西头条：" + title + " " + url;
            sp.setText(Text);
            sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
        } else {
            Text = "来自陕西头条客户端";
            sp.setText(Text);
            sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
        }
        sp.setUrl(url);
        sp.setTitleUrl(url);

        // A type of 0 maps to share type 2; any other value maps to 4.
        if (type == 0) {
            sp.setShareType(2);
        } else {
            sp.setShareType(4);
        }


        // The listener is attached before share so it receives that share's result.
        plat.setPlatformActionListener(new CustomShareActionListener());
        plat.share(sp);
    }

}
