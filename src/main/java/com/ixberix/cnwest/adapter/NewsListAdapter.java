/*
 * Builds one RecyclerView list adapter that shows many kinds of news rows by registering one
 * delegate object per row style with the delegate manager inherited from BaseListRecyclerAdapter.
 * The constructor creates every delegate with one shared LayoutInflater and adds each to that
 * manager. After that, item view types, view holder creation and binding for every position are
 * handed to the manager together with the inherited item list. Delegates kept in fields stay
 * reachable, so later calls can push shared settings into them: a keyword, a home value, a click
 * listener, a TV title, a Refresh widget, or a hintFollower call. Each setter reaches only the
 * delegates it names, so a delegate created inline in the constructor never gets any of these
 * settings.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.BannerAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.BigPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.BroadcastCountyListDelegate;
import com.ixberix.cnwest.adapter.delegate.CountyListDelegate;
import com.ixberix.cnwest.adapter.delegate.H5AdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.HotPhoneAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.HotPhoneHeaderAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.LikeNewsListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.ListVideoAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.LiveAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.MoreSubscriptionAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.NewsListScrollDelegate;
import com.ixberix.cnwest.adapter.delegate.NewsListScrollPageAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.NoDataAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.NoPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendHomeAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendLastAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendOldAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendOnLineOldAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendOnlinePreAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendPreAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.RecommendNewsListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.RefreshAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.ScrollNewsListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.ScrollRecommendLiveVideoAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SmallPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubCateListDelegate;
import com.ixberix.cnwest.adapter.delegate.SubSearchAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.HourAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendBigPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendClassAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendNoPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendSmallPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendSmallVideoAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendVideoAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubTopListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.ThreePicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.TopicListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.WeatherDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotClassAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotCommonAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotLeaveAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotOwnSubAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotOwnTopAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotReplyAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotReplyListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotTopicTopAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.RankPageListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotnew.HotListFourLiuYanDelegate;
import com.ixberix.cnwest.adapter.delegate.hotnew.HotListTopicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotnew.NewsListHotScrollPageAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotnew.RecommendHotCommentAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.hotnew.RecommendHotListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.tv.TvBigPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.tv.TvListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.tv.TvTopAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.widget.refresh.Refresh;

/**
 * 新闻列表适配器，注册各种样式的新闻类型适配器
 *
 */
public class NewsListAdapter extends BaseListRecyclerAdapter {
    /**
     * 无图适配器
     */
    private NoPicAdapterDelegate noPicAdapterDelegate;


    /**
     * Kept in a field like the delegates below, so the same instance that is registered in the
     * constructor can be reached again after construction.
     */
    private HotListFourLiuYanDelegate hotListFourLiuYanDelegate;
    /**
     * 推荐的话题
     */
    private HotListTopicAdapterDelegate hotListTopicAdapterDelegate;

    /**
     * 热点刷新的viewpage的适配
     */
    private NewsListHotScrollPageAdapterDelegate newsListHotScrollPageAdapterDelegate;

    private RecommendHotCommentAdapterDelegate recommendHotCommentAdapterDelegate;
    /**
     * 热文列表
     */
    private RecommendHotListAdapterDelegate recommendHotListAdapterDelegate;

    private HourAdapterDelegate hourAdapterDelegate;

    private SubRecommendClassAdapterDelegate subRecommendClassAdapterDelegate;

    /**
     * Starts as an empty string rather than null, so getKeyWord returns a non-null value until
     * setKeyWord runs; setKeyWord stores whatever it is given, null included.
     */
    private String mKeyWord = "";

    /**
     * 小图适配器
     */
    private SmallPicAdapterDelegate smallPicAdapterDelegate;

    /**
     * 大图适配器
     */
    private BigPicAdapterDelegate bigPicAdapterDelegate;

    /**
     * H5样式
     */
    private H5AdapterDelegate mH5AdapterDelegate;

    /**
     * 三图适配器
     */
    private ThreePicAdapterDelegate threePicAdapterDelegate;

    /**
     * Receives the keyword and the home value from the setters below.
     */
    private OnLineVideoAdapterDelegate onLineVideoAdapterDelegate;
    /**
     * Receives the keyword through setKey rather than setKeyWord, plus the home value and the
     * click listener.
     */
    private ListVideoAdapterDelegate newsListVideoAdapterDelegate;
    /**
     * Receives only the keyword.
     */
    private HotPhoneAdapterDelegate hotPhoneAdapterDelegate;
    /**
     * Receives the keyword, the home value, the click listener and the hintFollower call.
     */
    private HotClassAdapterDelegate hotClassAdapterDelegate;
    private NewsListScrollDelegate newsListScrollDelegate;
    /**
     * Receives the click listener and the hintFollower call, but not the keyword or home value.
     */
    private HotCommonAdapterDelegate hotCommonAdapterDelegate;
    //推荐列表。
    private RecommendNewsListAdapterDelegate recommendNewsListAdapterDelegate;
    //专题列表
    private TopicListAdapterDelegate topicListAdapterDelegate;

    /**
     * Of the video recommend delegates, only this one is kept in a field, and it receives only the
     * keyword; the other recommend variants are registered inline.
     */
    private OnLineVideoRecommendLastAdapterDelegate onLineVideoRecommendLastAdapterDelegate;

    /**
     * Receives the click listener and the TV title.
     */
    private TvTopAdapterDelegate tvTopAdapterDelegate;

    /**
     * 大图适配器
     */
    private SubRecommendBigPicAdapterDelegate subRecommendBigPicAdapterDelegate;

    /**
     * 订阅图适配器
     */
    private MoreSubscriptionAdapterDelegate moreSubscriptionAdapterDelegate;

    /**
     * 无图适配器
     */
    private SubRecommendNoPicAdapterDelegate subRecommendNoPicAdapterDelegate;

    /**
     * 小图适配器
     */
    private SubRecommendSmallPicAdapterDelegate subRecommendSmallPicAdapterDelegate;

    /**
     * 视频适配器
     */
    private SubRecommendVideoAdapterDelegate subRecommendVideoAdapterDelegate;
    /**
     * Receives only the keyword.
     */
    private HotPhoneHeaderAdapterDelegate hotPhoneHeaderAdapterDelegate;
    /**
     * Receives only the click listener.
     */
    private LiveAdapterDelegate mLiveAdapterDelegate;

    private CountyListDelegate countyListDelegate;
    /**
     * Receives the click listener and the Refresh widget.
     */
    private BroadcastCountyListDelegate broadcastCountyListDelegate;


    /**
     * Receives the click listener and the Refresh widget from setRefresh.
     */
    private SubCateListDelegate subCateListDelegate;
    /**
     * Receives the keyword through setKey and the home value.
     */
    private SubRecommendSmallVideoAdapterDelegate subRecommendSmallVideoAdapterDelegate;
    private NoDataAdapterDelegate noDataAdapterDelegate;
    /**
     * Receives only the click listener.
     */
    private RefreshAdapterDelegate refreshAdapterDelegate;

    /**
     * The super call runs first, as Java requires, and mManager is used only after it. Every
     * delegate builds its views from the one inflater made from the given context.
     */
    public NewsListAdapter(Context context, List datas) {
        super(context, datas);
        // 添加了适配器之后在这里注册
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each delegate is created, stored in its field, and added to the manager; the field is
        // what lets setKeyWord, setHome and setListener reach it later.
        noPicAdapterDelegate = new NoPicAdapterDelegate(inflater);
        mManager.addDelegate(noPicAdapterDelegate);
        hotListFourLiuYanDelegate = new HotListFourLiuYanDelegate(inflater);
        mManager.addDelegate(hotListFourLiuYanDelegate);
        hotListTopicAdapterDelegate = new HotListTopicAdapterDelegate(inflater);
        mManager.addDelegate(hotListTopicAdapterDelegate);

        newsListHotScrollPageAdapterDelegate = new NewsListHotScrollPageAdapterDelegate(inflater);
        mManager.addDelegate(newsListHotScrollPageAdapterDelegate);
        recommendHotCommentAdapterDelegate = new RecommendHotCommentAdapterDelegate(inflater);
        mManager.addDelegate(recommendHotCommentAdapterDelegate);

        recommendHotListAdapterDelegate = new RecommendHotListAdapterDelegate(inflater);
        mManager.addDelegate(recommendHotListAdapterDelegate);

        hourAdapterDelegate = new HourAdapterDelegate(inflater);
        mManager.addDelegate(hourAdapterDelegate);
        subRecommendClassAdapterDelegate = new SubRecommendClassAdapterDelegate(inflater);
        mManager.addDelegate(subRecommendClassAdapterDelegate);
        smallPicAdapterDelegate = new SmallPicAdapterDelegate(inflater);
        mManager.addDelegate(smallPicAdapterDelegate);
        bigPicAdapterDelegate = new BigPicAdapterDelegate(inflater);
        mManager.addDelegate(bigPicAdapterDelegate);
        threePicAdapterDelegate = new ThreePicAdapterDelegate(inflater);
        mManager.addDelegate(threePicAdapterDelegate);
        mH5AdapterDelegate = new H5AdapterDelegate(inflater);
        mManager.addDelegate(mH5AdapterDelegate);
        onLineVideoAdapterDelegate = new OnLineVideoAdapterDelegate(inflater);
        mManager.addDelegate(onLineVideoAdapterDelegate);
        newsListVideoAdapterDelegate = new ListVideoAdapterDelegate(inflater);
        mManager.addDelegate(newsListVideoAdapterDelegate);
        hotPhoneAdapterDelegate = new HotPhoneAdapterDelegate(inflater);
        mManager.addDelegate(hotPhoneAdapterDelegate);
        hotClassAdapterDelegate = new HotClassAdapterDelegate(inflater);
        mManager.addDelegate(hotClassAdapterDelegate);
        newsListScrollDelegate = new NewsListScrollDelegate(inflater);
        mManager.addDelegate(newsListScrollDelegate);
        // These three are created here but registered further down. Their fields are set as soon
        // as they are created, so every setter below works on them wherever they sit in the
        // registration sequence.
        hotCommonAdapterDelegate = new HotCommonAdapterDelegate(inflater);
        recommendNewsListAdapterDelegate = new RecommendNewsListAdapterDelegate(inflater);
        topicListAdapterDelegate = new TopicListAdapterDelegate(inflater);
        mManager.addDelegate(recommendNewsListAdapterDelegate);
        // Delegates built inline like this are registered but not kept, so no setter in this class
        // can reach them; to pass the keyword, home value or listener to one of them, it must
        // first be stored in a field.
        mManager.addDelegate(new ScrollNewsListAdapterDelegate(inflater));
        mManager.addDelegate(new LikeNewsListAdapterDelegate(inflater));
        mManager.addDelegate(topicListAdapterDelegate);
        mManager.addDelegate(new NewsListScrollPageAdapterDelegate(inflater));
        mManager.addDelegate(hotCommonAdapterDelegate);
        mManager.addDelegate(new HotTopicTopAdapterDelegate(inflater));
        mManager.addDelegate(new HotOwnSubAdapterDelegate(inflater));
        mManager.addDelegate(new HotOwnTopAdapterDelegate(inflater));
        mManager.addDelegate(new HotReplyAdapterDelegate(inflater));
        mManager.addDelegate(new HotReplyListAdapterDelegate(inflater));
        mManager.addDelegate(new HotLeaveAdapterDelegate(inflater));
        mManager.addDelegate(new RankPageListAdapterDelegate(inflater));


        // The video recommend variants below are registered inline, except the Last variant, which
        // is stored so that setKeyWord can reach it.
        mManager.addDelegate(new ScrollRecommendLiveVideoAdapterDelegate(inflater));
        mManager.addDelegate(new OnLineVideoRecommendAdapterDelegate(inflater));
        mManager.addDelegate(new OnLineVideoRecommendOldAdapterDelegate(inflater));
        mManager.addDelegate(new OnLineVideoRecommendPreAdapterDelegate(inflater));
        onLineVideoRecommendLastAdapterDelegate = new OnLineVideoRecommendLastAdapterDelegate(inflater);
        mManager.addDelegate(onLineVideoRecommendLastAdapterDelegate);
        mManager.addDelegate(new OnLineVideoRecommendHomeAdapterDelegate(inflater));
        mManager.addDelegate(new OnLineVideoRecommendOnLineOldAdapterDelegate(inflater));
        mManager.addDelegate(new OnLineVideoRecommendOnlinePreAdapterDelegate(inflater));
        mManager.addDelegate(new SubTopListAdapterDelegate(inflater));
        mManager.addDelegate(new SubSearchAdapterDelegate(inflater));
        mManager.addDelegate(new TvBigPicAdapterDelegate(inflater));
        // Stored in a field so that setListener and setTvTitle can reach the registered instance.
        tvTopAdapterDelegate = new TvTopAdapterDelegate(inflater);
        mManager.addDelegate(tvTopAdapterDelegate);
        mManager.addDelegate(new TvListAdapterDelegate(inflater));
        subRecommendBigPicAdapterDelegate = new SubRecommendBigPicAdapterDelegate(inflater);
        moreSubscriptionAdapterDelegate = new MoreSubscriptionAdapterDelegate(inflater);
        mManager.addDelegate(subRecommendBigPicAdapterDelegate);
        mManager.addDelegate(moreSubscriptionAdapterDelegate);
        subRecommendNoPicAdapterDelegate = new SubRecommendNoPicAdapterDelegate(inflater);
        mManager.addDelegate(subRecommendNoPicAdapterDelegate);
        subRecommendSmallPicAdapterDelegate = new SubRecommendSmallPicAdapterDelegate(inflater);
        mManager.addDelegate(subRecommendSmallPicAdapterDelegate);
        subRecommendVideoAdapterDelegate = new SubRecommendVideoAdapterDelegate(inflater);
        mManager.addDelegate(subRecommendVideoAdapterDelegate);
        hotPhoneHeaderAdapterDelegate = new HotPhoneHeaderAdapterDelegate(inflater);
        mManager.addDelegate(hotPhoneHeaderAdapterDelegate);
        mLiveAdapterDelegate = new LiveAdapterDelegate(inflater);
        mManager.addDelegate(mLiveAdapterDelegate);
        // Kept only in a local variable, so after the constructor ends the banner delegate gets
        // none of the later settings.
        BannerAdapterDelegate bannerAdapterDelegate = new BannerAdapterDelegate(inflater);
        mManager.addDelegate(bannerAdapterDelegate);
        mManager.addDelegate(new WeatherDelegate(inflater));

        // Stored so that setListener and setRefresh can reach it.
        broadcastCountyListDelegate = new BroadcastCountyListDelegate(inflater);

        mManager.addDelegate(broadcastCountyListDelegate);

        subCateListDelegate = new SubCateListDelegate(inflater);
        mManager.addDelegate(subCateListDelegate);
        subRecommendSmallVideoAdapterDelegate = new SubRecommendSmallVideoAdapterDelegate(inflater);
        mManager.addDelegate(subRecommendSmallVideoAdapterDelegate);
        // Kept in a field, but none of the setters below forwards anything to it.
        noDataAdapterDelegate = new NoDataAdapterDelegate(inflater);
        mManager.addDelegate(noDataAdapterDelegate);
        // Registered last and stored so that setListener can pass it the click listener.
        refreshAdapterDelegate = new RefreshAdapterDelegate(inflater);
        mManager.addDelegate(refreshAdapterDelegate);
    }

    /**
     * Forwards hintFollower to the hot-common delegate only; the null check returns quietly if the
     * field is unset.
     */
    public void setHintHotCommonAdapterDelegateFollower() {
        if (hotCommonAdapterDelegate != null) {
            hotCommonAdapterDelegate.hintFollower();
        }
    }

    /**
     * Same pattern for the hot-class delegate; each of the two delegates has its own method, so
     * calling one leaves the other unchanged.
     */
    public void setHintHotClassAdapterDelegateFollower() {
        if (hotClassAdapterDelegate != null) {
            hotClassAdapterDelegate.hintFollower();
        }
    }

    /**
     * Asks the manager which registered delegate handles the item at this position in the
     * inherited list, and returns that delegate's view type. Binding later uses the same list and
     * position, so the type and the bound data come from the same item.
     */
    @Override
    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList, position);
    }

    /**
     * The manager creates the holder for the view type reported above. Because of the cast, every
     * registered delegate must return an AbstractViewHolder, or a ClassCastException is thrown at
     * runtime.
     */
    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    /**
     * Binding goes back through the manager, which passes the item at this position to the
     * delegate that matches the holder.
     */
    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }

    /**
     * Returns the value last given to setKeyWord, or the initial empty string if setKeyWord has
     * not run.
     */
    public String getKeyWord() {
        return mKeyWord;
    }

    /**
     * 设置关键字，并传给各适配器
     *
     * @param keyWord 关键字
     */
    public void setKeyWord(String keyWord) {
        // The field is updated first, then the value is pushed into each named delegate. Some take
        // it through setKey and others through setKeyWord. keyWord and mKeyWord hold the same
        // value here, so using either one gives the same result. Delegates not named here,
        // including all those created inline in the constructor, do not get the keyword.
        this.mKeyWord = keyWord;
        noPicAdapterDelegate.setKeyWord(mKeyWord);
        smallPicAdapterDelegate.setKeyWord(mKeyWord);
        bigPicAdapterDelegate.setKeyWord(mKeyWord);
        threePicAdapterDelegate.setKeyWord(mKeyWord);
        onLineVideoAdapterDelegate.setKeyWord(mKeyWord);
        hotPhoneAdapterDelegate.setKeyWord(keyWord);
        hotPhoneHeaderAdapterDelegate.setKeyWord(keyWord);
        hotClassAdapterDelegate.setKeyWord(keyWord);
        moreSubscriptionAdapterDelegate.setKeyWord(keyWord);
        // From here on the delegates use setKey instead of setKeyWord, until the video recommend
        // delegate on the last line.
        newsListVideoAdapterDelegate.setKey(mKeyWord);
        subRecommendSmallPicAdapterDelegate.setKey(mKeyWord);
        subRecommendNoPicAdapterDelegate.setKey(mKeyWord);
        subRecommendVideoAdapterDelegate.setKey(mKeyWord);
        SubRecommendBigPicAdapterDelegate.setKey(mKeyWord);
        subRecommendSmallVideoAdapterDelegate.setKey(mKeyWord);
        onLineVideoRecommendLastAdapterDelegate.setKeyWord(mKeyWord);

    }

    /**
     * The home value is not stored in this adapter, only passed on, so there is no getter for it.
     * Every field used here is assigned in the constructor.
     */
    public void setHome(String home) {
        noPicAdapterDelegate.setHome(home);
        smallPicAdapterDelegate.setHome(home);
        bigPicAdapterDelegate.setHome(home);
        threePicAdapterDelegate.setHome(home);
        onLineVideoAdapterDelegate.setHome(home);
        hotClassAdapterDelegate.setHome(home);
        moreSubscriptionAdapterDelegate.setHome(home);
        newsListVideoAdapterDelegate.setHome(home);
        subRecommendSmallPicAdapterDelegate.setHome(home);
        subRecommendNoPicAdapterDelegate.setHome(home);
        subRecommendVideoAdapterDelegate.setHome(home);
        subRecommendBigPicAdapterDelegate.setHome(home);
        subRecommendSmallVideoAdapterDelegate.setHome(home);
        // The recommend list and topic list delegates take the value through setmHome instead of
        // setHome.
        recommendNewsListAdapterDelegate.setmHome(home);
        topicListAdapterDelegate.setmHome(home);

    }

    /**
     * The loading row layout is looked up by name at run time through Resources.getIdentifier,
     * using the app's own package name. getIdentifier returns 0 when no layout of that name
     * exists, and inflating id 0 then throws Resources.NotFoundException.
     */
    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        String packageName = mContext.getPackageName();
        int resId = mContext.getResources()
                .getIdentifier("common_list_loading_rv_item", "layout", packageName);
        // Inflates with attachToRoot false: the parent supplies layout params, and the
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(mContext).inflate((resId), parent, false);
        // The loading row has no item data, so setData does nothing and the holder only wraps the
        // inflated layout.
        return new AbstractViewHolder(itemView) {
            @Override
            public void setData(int position) {
            }
        };
    }

    /**
     * The base class is given the listener first, then the same listener is copied into each
     * delegate listed below. Delegates not listed here, and those created inline in the
     * constructor, do not get the listener from this method.
     */
    @Override
    public void setListener(OnCustomClickListener listener) {
        super.setListener(listener);
        if (subCateListDelegate != null) {
            subCateListDelegate.setListener(listener);
        }
        if (refreshAdapterDelegate != null) {
            refreshAdapterDelegate.setListener(listener);
        }
        if (smallPicAdapterDelegate != null) {
            smallPicAdapterDelegate.setListener(listener);
        }
        if (noPicAdapterDelegate != null) {
            noPicAdapterDelegate.setListener(listener);
        }
        if (bigPicAdapterDelegate != null) {
            bigPicAdapterDelegate.setListener(listener);
        }
        if (threePicAdapterDelegate != null) {
            threePicAdapterDelegate.setListener(listener);
        }

        if (newsListVideoAdapterDelegate != null) {
            newsListVideoAdapterDelegate.setListener(listener);
        }
        // Each of these braceless ifs guards only the one call right after it.
        if (mLiveAdapterDelegate != null)
            mLiveAdapterDelegate.setListener(listener);
        if (countyListDelegate != null)
            countyListDelegate.setListener(listener);
        if (subCateListDelegate != null)
            subCateListDelegate.setListener(listener);
        if (tvTopAdapterDelegate != null)
            tvTopAdapterDelegate.setListener(listener);
        if (broadcastCountyListDelegate != null)
            broadcastCountyListDelegate.setListener(listener);


        // The hot-common and hot-class delegates get the listener here as well as their
        // hintFollower calls above.
        if (hotCommonAdapterDelegate != null) {
            hotCommonAdapterDelegate.setListener(listener);
        }
        if (hotClassAdapterDelegate != null) {
            hotClassAdapterDelegate.setListener(listener);
        }
        if (subRecommendVideoAdapterDelegate != null) {
            subRecommendVideoAdapterDelegate.setListener(listener);
        }
        if (moreSubscriptionAdapterDelegate != null) {
            moreSubscriptionAdapterDelegate.setListener(listener);
        }
    }

    /**
     * 电视顶部条目的标题（如回看节目名）
     */
    public void setTvTitle(String title) {
        // Only the TV top delegate gets the title; it is not stored in this adapter.
        if (tvTopAdapterDelegate != null) {
            tvTopAdapterDelegate.setTitle(title);
        }
    }

    /**
     * Passes the Refresh widget to the county and sub-category list delegates named here. The
     * adapter keeps no reference to it, and other delegates do not get it.
     */
    public void setRefresh(Refresh refresh) {
        if (countyListDelegate != null)
            countyListDelegate.setRefresh(refresh);
        if (broadcastCountyListDelegate != null)
            broadcastCountyListDelegate.setRefresh(refresh);
        if (subCateListDelegate != null)
            subCateListDelegate.setRefresh(refresh);
    }
}
