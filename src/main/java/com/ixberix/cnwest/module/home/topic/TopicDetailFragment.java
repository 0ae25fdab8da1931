/*
 * Shows one topic's detail page as a refreshable list of class headers, news rows and class
 * footers, all supplied by a presenter through the view callbacks showTopic, showMoreList,
 * showCollect, setLikeSuccess and share. initView reads the arguments, wires the views and asks
 * the presenter for the first load. A scroll listener fades in the title bar as the top of the
 * list moves away. Once the bar is fully opaque, a horizontal class indicator appears and follows
 * the first visible class header. Footer clicks load more rows for one class, picture clicks play
 * video through ListVideoDelegate, and EventBus class events scroll the list to a class.
 */
package com.ixberix.cnwest.module.home.topic;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.TopicDetailAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.TopicDetailBean;
import com.ixberix.cnwest.bean.TopicDetailClassBean;
import com.ixberix.cnwest.bean.TopicNewsFooterBean;
import com.ixberix.cnwest.bean.TopicNewsHeaderBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.TopicClassEvent;
import com.ixberix.cnwest.module.home.news.list.usecase.GetTopicNews;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.TopLayoutManager;
import com.ixberix.cnwest.widget.skin.SkinView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicDetailFragment extends BaseRefreshFragment<TopicDetailAdapter> implements TopicDetailContract.View, OnCustomClickListener {


    /**
     * Set by bindPresenter and cleared by unbindPresenter, which onDestroy also calls;
     * onRefreshData and initView skip presenter work while it is null.
     */
    private TopicDetailContract.Presenter mPresenter;

    /**
     * Id of the class whose GetTopicNews use case is installed in the presenter; -1 means none, so
     * the next footer click always builds a fresh one, and onRefreshData resets it to -1.
     */
    private int nowId = -1;

    private GetTopicNews topicNews;

    /**
     * Created at the end of initView, so onResume, onPause and onDestroy rely on initView having
     * run first.
     */
    private ListVideoDelegate mDelegate;

    /**
     * Built lazily on the first share call and then reused, so showCollect and setLikeSuccess
     * update its state in place.
     */
    private DetailDialog detailDialog;
    private boolean isLike = false;

    private MagicIndicator magicIndicator;
    private CommonNavigator mNavigator;

    /**
     * Latest topic from showTopic; showCollect writes its collect flag, and share reads it when
     * first building the dialog.
     */
    private TopicDetailBean topic;

    private RelativeLayout rl_share;

    private boolean isCollect = false;
    private ImageView iv_collect;
    private SkinView iv_bg;
    private ImageView iv_left;
    private TextView tv_title;
    private ImageView iv_share;
    private String shareUrl;
    /**
     * Image URL taken from the "postcard" argument; used as the share image for image shares on
     * Weibo and WeChat, and passed to the dialog.
     */
    private String postCard;
    /**
     * True once the title bar alpha reaches 1; each change swaps the bar icons, and while true the
     * class indicator is shown.
     */
    private boolean mIsTitleBarOutScreen = false;
    /**
     * Statistics values read from the arguments and handed to SmcicUtil.detailStatics in
     * showTopic.
     */
    private String mHome = "", mSearch="";
    public TopicDetailFragment() {
        super(R.layout.act_topic_detail);
    }

    @Override
    public void onRefreshData() {
        if(mPresenter!=null){
            mPresenter.refreshData();
            nowId=-1;
        }

    }

    @Override
    protected void onLoadMore() {
        showLoadingFooter(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets onClassClick receive TopicClassEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Requires an arguments bundle; a missing key just yields a null string.
        postCard = getArguments().getString("postcard");
        mHome = getArguments().getString("staticsHome");
        mSearch = getArguments().getString("staticsSearch");
        iv_bg = rootView.findViewById(R.id.iv_bg);
        iv_left = rootView.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        iv_collect = rootView.findViewById(R.id.iv_collect);
        iv_share = rootView.findViewById(R.id.iv_share);
        tv_title = rootView.findViewById(R.id.tv_title_bar_title);
        mNavigator = new CommonNavigator(getContext());
        // Starts with an empty adapter so the indicator has a navigator before any data; showTopic
        // replaces it with the real class list.
        mNavigator.setAdapter(new CustomNavigatorAdapter(new ArrayList<>()));
        magicIndicator = rootView.findViewById(R.id.indicator);
        rl_share = rootView.findViewById(R.id.rl_share);
        magicIndicator.setVisibility(View.GONE);
        magicIndicator.setNavigator(mNavigator);

        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getShareInfo();
            }
        });
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            // fades the title bar in as the header scrolls out of view
            private int mHeaderViewHeight = DensityUtil.dip2px(210.0f);
            @Override
            public void onScrolled(RecyclerView recyclerView, int destX, int destY) {
                super.onScrolled(recyclerView, destX, destY);
                // alpha = |top of row 0| / header height. For example, with 210dp = 630px at
                // density 3 and row 0 at top -315, alpha is 0.5. It is 1 once row 0 is detached,
                // and stays 0 for an empty list. Values above 1 also count as out of screen.
                float alpha = 0.0f;
                if (mAdapter.getItemCount() != 0) {
                    View firstVisibleItemView = recyclerView.getLayoutManager().findViewByPosition(0);
                    if (firstVisibleItemView != null) {
                        alpha = (float) Math.abs(firstVisibleItemView.getTop()) / mHeaderViewHeight;
                    } else {
                        alpha = 1.0f;
                    }
                }
                ViewCompat.setAlpha(iv_bg, alpha);
                ViewCompat.setAlpha(tv_title, alpha);
                // Icons are swapped only when the opaque state flips, not on every scroll frame.
                if (mIsTitleBarOutScreen != (alpha >= 1.0f)) {
                    mIsTitleBarOutScreen = alpha >= 1.0f;
                    setTitleBarImage();
                }
                LogUtil.d("scroll position = " + mAdapter.getItemCount());
                if (mIsTitleBarOutScreen) {
                    magicIndicator.setVisibility(View.VISIBLE);

                } else {
                    magicIndicator.setVisibility(View.GONE);
                }
                // When the first visible row is a class header, the indicator selects that
                // header's tab, so the tab tracks manual scrolling.
                if (mAdapter.getItemCount() != 0) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int n = linearManager.findFirstVisibleItemPosition();
                    LogUtil.d("position = " + n);
                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0&&mAdapter.getData().get(n) instanceof TopicNewsHeaderBean) {
                        TopicNewsHeaderBean mHeaderBean = (TopicNewsHeaderBean) mAdapter.getData().get(n);
                        LogUtil.d("HeaderBean position =" + mHeaderBean.getPosition());
                        magicIndicator.onPageSelected(mHeaderBean.getTopIndex());
                        mNavigator.onPageSelected(mHeaderBean.getTopIndex());
                        magicIndicator.getNavigator().notifyDataSetChanged();
                    }
                }
            }

        });
        // If bindPresenter has not run by this point, no initial load starts here.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData();
        }
        // Needs mAdapter, so it must come after the base class has built the adapter.
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView);
        mDelegate.setEnableThumb(false);
    }

    /**
     * Maps a list position to a class index: the first class with n < getPostion() + 5. With
     * classes at 3 and 12, n = 7 gives 0 and n = 10 gives 1. Returns 0 when there is no topic or n
     * lies past every class.
     */
    private int getPosition(int n) {
        if (topic != null) {
            for (int i = 0; i < topic.getClassList().size(); i++) {
                if (n < topic.getClassList().get(i).getPostion() + 5) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    protected TopicDetailAdapter generateAdapter() {
        // Row clicks come back to onCustomerListener through this listener.
        TopicDetailAdapter adapter = new TopicDetailAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new TopLayoutManager(getActivity());
    }

    @Override
    public void showCollect(boolean isCollect) {
        if (detailDialog != null) {
            LogUtil.d("showCollect =" + isCollect);
            detailDialog.setCollectState(isCollect);
            detailDialog.setCollect(isCollect);
        }
        if (isCollect) {
            topic.setIsCollect(1);
        } else {
            topic.setIsCollect(0);
        }
    }

    @Override
    public void showTopic(TopicDetailBean topic) {
        tv_title.setText(topic.getTopicTitle());
        this.topic = topic;
        if (mNavigator != null) {
            mNavigator.setAdapter(new CustomNavigatorAdapter(topic.getClassList()));
        }
        SmcicUtil.detailStatics(topic, mSearch, mHome, "专题");
        isCollect = topic.isCollect();
    }

    /**
     * Does nothing when ShareSDK has no platform for type. Platforms are told apart by comparing
     * instances returned by ShareSDK.getPlatform. shareType 0 is an image share, which uses
     * postCard on Weibo and WeChat and the default picture elsewhere. Any other shareType is a
     * webpage share with the default picture.
     */
    private void startShare(String type, int shareType, TopicDetailBean topic) {
        Platform platform = ShareSDK.getPlatform(type);
        // The static default share picture path is reassigned on every share according to the
        // gray-mode flags.
        if (ProjectApplication.isHomeGray||ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        }else{
            Constants.COMMON_SHARE_PIC_PATH = "https://share.example/app/share/pic/vi_logo_ori.png";
        }
        if (platform != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            LogUtil.d("url = "+topic.getShareUrl());
            sp.setTitle(topic.getTopicTitle());
            // Weibo gets the title and share URL inside its text, while other platforms get a
            // fixed caption.
            if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("示例资讯：" + topic.getTopicTitle() + " " + topic.getShareUrl());
                if (shareType == 0) {
                    sp.setImageUrl(postCard);
                } else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            } else {
                sp.setText("来自示例资讯客户端");
                if (shareType == 0) {
                    if (platform == ShareSDK.getPlatform(WechatMoments.NAME) || platform == ShareSDK.getPlatform(Wechat.NAME)) {
                        sp.setImageUrl(postCard);
                    } else {
                        sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                    }

                } else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            sp.setUrl(topic.getShareUrl());
            sp.setTitleUrl(topic.getShareUrl());
            if (shareType == 0) {
                sp.setShareType(Platform.SHARE_IMAGE);
            } else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
            platform.setPlatformActionListener(new CustomShareActionListener());
            platform.share(sp);
        }

    }

    @Override
    public void share(TopicDetailBean topic) {
        if (topic != null && topic.getShareUrl() != null) {

            if (detailDialog == null) {
                detailDialog = new DetailDialog(getContext(), topic.getShareUrl(), isCollect, topic.LikeSwitch(), postCard, topic.isLike());
                LogUtil.d("collect = " + this.topic.isCollect());
                // Reads the collect state from the field set by showTopic rather than from the
                // parameter.
                detailDialog.setCollect(this.topic.isCollect());
                detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                    @Override
                    public void onShare(String type, int shareType) {
                        LogUtil.d("click share--" + type);
                        // The dialog's action strings go to the presenter; any other value is
                        // treated as a ShareSDK platform name and shared.
                        if (type.equals("collect")) {
                            mPresenter.collect();
                        } else if (type.equals("like")) {
                            mPresenter.likeNews();
                        } else if (type.equals("cancelcollect")) {
                            mPresenter.delete();
                        } else {
                            detailDialog.dismiss();
                            startShare(type, shareType, topic);
                        }
                    }
                });
            }
            detailDialog.show();
        }
    }

    @Override
    public void showMoreList(List list, int n) {
        if (list.size() == 0) {
            ToastUtil.showToast("没有更多了");
        }
        mAdapter.getData().addAll(n, list);
        mAdapter.notifyItemRangeInserted(n, list.size());
    }

    @Override
    public void setLikeSuccess(boolean like) {
        if (like) {
            if (detailDialog != null) {
                detailDialog.setLike(true);
                detailDialog.setLikeState(true);
            }
        } else {
            ToastUtil.showToast("你已经点过攒了");
        }
    }

    @Override
    public void bindPresenter(TopicDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void unbindPresenter() {
        this.mPresenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle so list video follows the fragment's visibility.
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();

    }

    private void setTitleBarImage() {
        if (mIsTitleBarOutScreen) {
            iv_left.setImageResource(R.mipmap.iv_back_slide);
            iv_share.setImageResource(R.mipmap.iv_detail_show);
        } else {
            iv_left.setImageResource(R.mipmap.iv_topic_back);
            iv_share.setImageResource(R.mipmap.iv_topic_more);
        }
    }

    private void setCollectImage() {
    }


    @Subscribe
    public void onClassClick(TopicClassEvent topicClassEvent) {
        TopicDetailClassBean mNewsHeaderBean = topicClassEvent.topicClassBean;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (mNewsHeaderBean.getPostion() >= 1) {
            layoutManager.scrollToPositionWithOffset(mNewsHeaderBean.getPostion() - 1, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(mNewsHeaderBean.getPostion(), 0);
        }
    }


    /**
     * Builds one tab per topic class; a null list yields zero tabs.
     */
    class CustomNavigatorAdapter extends CommonNavigatorAdapter {
        private List<TopicDetailClassBean> mChannels;

        public CustomNavigatorAdapter(List<TopicDetailClassBean> nowChannels) {
            mChannels = nowChannels;
        }


        @Override
        public int getCount() {
            return mChannels == null ? 0 : mChannels.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            final TopicDetailClassBean topicNewsHeaderBean = mChannels.get(index);
            ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(getContext());
            simplePagerTitleView.setText(topicNewsHeaderBean.getTopicClassName());
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // The first tab has no padding, the second 15dp on each side, the rest 7dp.
            if (index == 0) {
                simplePagerTitleView.setPadding(0, 0, 0, 0);
            } else if (index==1){
                int padding = UIUtil.dip2px(context, 15);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
            }else{
                int padding = UIUtil.dip2px(context, 7);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
            }
            // In night mode the selected and normal colors are the same, so tab selection shows
            // only through the indicator line.
            if (ProjectApplication.isInNightMode()) {
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(),R.color.t666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(),R.color.t666666));
            } else {
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(),R.color.color_222));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(),R.color.color_99222));
            }
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects the tab, then scrolls so a later tab's class lands two rows above
                    // its position and the first tab's class one row above it; e.g. a class at 10
                    // puts row 8 at the top.
                    magicIndicator.onPageSelected(index);
                    mNavigator.onPageSelected(index);
                    magicIndicator.getNavigator().notifyDataSetChanged();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    if (index >= 1) {
                        layoutManager.scrollToPositionWithOffset(topicNewsHeaderBean.getPostion() - 2, 0);
                    } else {
                        layoutManager.scrollToPositionWithOffset(topicNewsHeaderBean.getPostion() - 1, 0);
                    }
                }
            });
            simplePagerTitleView.setGravity(Gravity.CENTER);
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(getContext());
            // Line color comes from the saved theme preference, with blue as the default;
            // MODE_EXACTLY keeps the line at the fixed 25dp width.
            int nowColor = PreferencesUtil.getIntPreferences(getActivity(), "themeColor",Constants.THEME_COLOR_BLUE);
            indicator.setColors(nowColor);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setRoundRadius(4);
            indicator.setLineWidth(DensityUtil.dip2px(25));
            indicator.setLineHeight(DensityUtil.dip2px(4));
            return indicator;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player, drops the EventBus subscription and the presenter, so no callbacks
        // reach a destroyed view.
        super.onDestroy();
        mDelegate.release();
        //至此需要释放播放器
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindPresenter();
    }

    @Override
    public void onCustomerListener(View view, int n) {

        switch (view.getId()) {
            case R.id.ll_footer:
                int nowClassId = ((TopicNewsFooterBean) mAdapter.getItem(n)).getTopicClassBean().getId();
                if (nowId != nowClassId) {
                    nowId = nowClassId;
                    topicNews = new GetTopicNews(nowId+"");
                    ((TopicDetailPresenter) mPresenter).setmGetTopicNews(topicNews);
                }
                mPresenter.getTopicNews(n);
                break;
            case R.id.iv_pic:
                LogUtil.d("123");
                String videoUrl = ((NewsListBean) mAdapter.getItem(n)).getVideoUrl().getUrl();
                mDelegate.onItemClick(n,videoUrl);
                break;
        }
    }

}
