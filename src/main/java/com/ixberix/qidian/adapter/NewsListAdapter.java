/*
 * Renders a mixed news feed in a RecyclerView by handing every per-row decision to a delegate
 * manager inherited as mManager. The constructor registers dozens of row delegates, and the three
 * custom hooks ask mManager for the view type, the holder and the binding of each position in
 * mList. All delegates are built from one LayoutInflater obtained from the adapter's Context.
 * Delegates that later need settings are stored in fields, and the public setters pass one value
 * to a fixed group of them: a search keyword, a home value, a click listener, a Refresh widget, a
 * Timer, display flags and a TV title. Construction must finish before any setter runs, because
 * the setters read those fields and several do so without null checks.
 */
package com.ixberix.qidian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberix.qidian.adapter.delegate.BannerAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.BigPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.BroadcastCountyListDelegate;
import com.ixberix.qidian.adapter.delegate.CountyListDelegate;
import com.ixberix.qidian.adapter.delegate.H5AdapterDelegate;
import com.ixberix.qidian.adapter.delegate.HotPhoneAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.HotPhoneHeaderAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.ListVideoAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.LiveAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.MoreSubscriptionAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.NoDataAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.NoPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.OnLineVideoAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.OnLineVideoRecommendAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.OnLineVideoRecommendHomeAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.OnLineVideoRecommendLastAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.OnLineVideoRecommendOldAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.OnLineVideoRecommendOnLineOldAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.OnLineVideoRecommendOnlinePreAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.OnLineVideoRecommendPreAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.RecommendNewsListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.RecommendRefreshAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.RefreshAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.ScrollNewsListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.ScrollRecommendLiveVideoAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SmallPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SmallPicNewAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubCateListDelegate;
import com.ixberix.qidian.adapter.delegate.SubSearchAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.HourAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendBigPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendClassAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendNoPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendSmallPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendSmallVideoAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendVideoAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubTopListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.ThreePicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.TopicListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.WeatherDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotClassAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotCommonAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotLeaveAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotOwnSubAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotOwnTopAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotQidianTopAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotReplyAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotReplyListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.HotTopicTopAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotdelegate.RankPageListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotnew.HotListFourLiuYanDelegate;
import com.ixberix.qidian.adapter.delegate.hotnew.HotListTopicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotnew.NewsListHotScrollPageAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotnew.RecommendHotCommentAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.hotnew.RecommendHotListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.tv.TvBigPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.tv.TvListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.tv.TvNewsListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.tv.TvNoListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.tv.TvTitleListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.tv.TvTopAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.tv.TvTwoListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newadd.DarenAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newadd.LikeLongPicNewsListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newadd.NewsLianScrollPageAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newadd.NewsListScrollDelegate;
import com.ixberix.qidian.adapter.delegate.newadd.NewsTabBigPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newadd.SingleNewsTabAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newadd.VideoTopAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.BlockListDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.BoardItemAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.FourItemAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.FourItemWithTitleAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.HuoDongPicDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.LeaderItemAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.LeaderListDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.LikeLongNewsListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.LikeNewsListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.LikeNewsListWithPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.MoreItemAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.MoreItemVoteDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.MoreNewsTabAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.MoreNewsVideoAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.NewsListMoreScrollPageAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.NewsListScrollPageAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.NewsListScrollPageWithVideoAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.NewsListTopicDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.NewsManScrollPageAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.OnLineTopAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.OnLineVideoRecommendCardAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.QinWuAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.RumourItemAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.ScrollNewsListRightAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.SelectCityAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.TwoItemAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.TwoItemVoteDelegate;
import com.ixberix.qidian.player.OnLineTopVideoDelegate;

import java.util.List;
import java.util.Timer;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.widget.refresh.Refresh;

/**
 * Extends BaseListRecyclerAdapter, which supplies mManager, mList and mContext and calls the
 * custom hooks overridden here; this class adds only delegate registration and the passing of
 * settings to delegates. Adding a new row kind means creating its delegate in the constructor and
 * registering it with mManager. If it needs the keyword, home value or listener, it must also be
 * added to the matching setter, since no setter walks the manager's delegates.
 */
public class NewsListAdapter extends BaseListRecyclerAdapter {
    /**
     * Starts as an empty string rather than null, so getKeyWord returns a non-null value until
     * setKeyWord is called; setKeyWord overwrites it and forwards the same value to the
     * keyword-aware delegates.
     */
    private String mKeyWord = "";
    /**
     * Each delegate field holds the same instance that is registered with mManager, so a setter
     * that changes a delegate through its field changes how rows of that type render; a delegate
     * built only inline in the constructor cannot be reached afterwards.
     */
    private NoPicAdapterDelegate noPicAdapterDelegate;
    private VideoTopAdapterDelegate videoTopAdapterDelegate;
    private LeaderItemAdapterDelegate leaderItemAdapterDelegate;
    private HuoDongPicDelegate huoDongPicDelegate;
    private BoardItemAdapterDelegate boardItemAdapterDelegate;
    private RumourItemAdapterDelegate rumourItemAdapterDelegate;
    private LikeNewsListWithPicAdapterDelegate likeNewsListWithPicAdapterDelegate;
    private QinWuAdapterDelegate qinWuAdapterDelegate;
    private TwoItemAdapterDelegate twoItemAdapterDelegate;
    private MoreNewsVideoAdapterDelegate moreNewsVideoAdapterDelegate;
    private MoreNewsTabAdapterDelegate moreNewsTabAdapterDelegate;
    private SmallPicNewAdapterDelegate smallPicNewAdapterDelegate;
    private LeaderListDelegate leaderListDelegate;
    private NewsLianScrollPageAdapterDelegate newsLianScrollPageAdapterDelegate;
    private DarenAdapterDelegate darenAdapterDelegate;
    private NewsTabBigPicAdapterDelegate newsTabBigPicAdapterDelegate;
    private SingleNewsTabAdapterDelegate singleNewsTabAdapterDelegate;
    private LikeLongPicNewsListAdapterDelegate likeLongPicNewsListAdapterDelegate;
    private HotListFourLiuYanDelegate hotListFourLiuYanDelegate;
    private HotListTopicAdapterDelegate hotListTopicAdapterDelegate;
    private NewsListHotScrollPageAdapterDelegate newsListHotScrollPageAdapterDelegate;
    private RecommendHotCommentAdapterDelegate recommendHotCommentAdapterDelegate;
    private RecommendHotListAdapterDelegate recommendHotListAdapterDelegate;
    private ScrollNewsListRightAdapterDelegate scrollNewsListRightAdapterDelegate;
    private HourAdapterDelegate hourAdapterDelegate;
    private SubRecommendClassAdapterDelegate subRecommendClassAdapterDelegate;
    private SmallPicAdapterDelegate smallPicAdapterDelegate;
    private OnLineVideoRecommendCardAdapterDelegate onLineVideoRecommendCardAdapterDelegate;
    private LikeLongNewsListAdapterDelegate likeLongNewsListAdapterDelegate;
    private NewsListMoreScrollPageAdapterDelegate newsListMoreScrollPageAdapterDelegate;
    private TwoItemVoteDelegate twoItemVoteDelegate;
    private MoreItemVoteDelegate moreItemVoteDelegate;
    private BigPicAdapterDelegate bigPicAdapterDelegate;
    private ThreePicAdapterDelegate threePicAdapterDelegate;
    private H5AdapterDelegate mH5AdapterDelegate;
    private OnLineVideoAdapterDelegate onLineVideoAdapterDelegate;
    /**
     * Typed as ListVideoAdapterDelegate; unlike most of its peers, it takes the keyword through
     * setKey.
     */
    private ListVideoAdapterDelegate newsListVideoAdapterDelegate;
    private HotPhoneAdapterDelegate hotPhoneAdapterDelegate;
    private HotClassAdapterDelegate hotClassAdapterDelegate;
    private com.ixberix.qidian.adapter.delegate.hotdelegate.HotCommonAdapterDelegate hotCommonAdapterDelegate;
    private RecommendNewsListAdapterDelegate recommendNewsListAdapterDelegate;
    private TopicListAdapterDelegate topicListAdapterDelegate;
    private OnLineTopAdapterDelegate onLineTopAdapterDelegate;
    private NewsListScrollPageWithVideoAdapterDelegate newsListScrollPageWithVideoAdapterDelegate;
    private RecommendRefreshAdapterDelegate recommendRefreshAdapterDelegate;
    private NewsListScrollPageAdapterDelegate newsListScrollPageAdapterDelegate;
    private OnLineVideoRecommendLastAdapterDelegate onLineVideoRecommendLastAdapterDelegate;
    private TvTopAdapterDelegate tvTopAdapterDelegate;
    private FourItemAdapterDelegate fourItemAdapterDelegate;
    private BlockListDelegate blockListDelegate;
    private SubRecommendBigPicAdapterDelegate subRecommendBigPicAdapterDelegate;
    private MoreSubscriptionAdapterDelegate moreSubscriptionAdapterDelegate;
    private SubRecommendNoPicAdapterDelegate subRecommendNoPicAdapterDelegate;
    private SubRecommendSmallPicAdapterDelegate subRecommendSmallPicAdapterDelegate;
    private SubRecommendVideoAdapterDelegate subRecommendVideoAdapterDelegate;
    private HotPhoneHeaderAdapterDelegate hotPhoneHeaderAdapterDelegate;
    private LiveAdapterDelegate mLiveAdapterDelegate;
    private BroadcastCountyListDelegate broadcastCountyListDelegate;
    private CountyListDelegate countyListDelegate;
    private SubCateListDelegate subCateListDelegate;
    private SubRecommendSmallVideoAdapterDelegate subRecommendSmallVideoAdapterDelegate;
    private NoDataAdapterDelegate noDataAdapterDelegate;
    private RefreshAdapterDelegate refreshAdapterDelegate;




    /**
     * Builds and registers every row delegate. super must run first because it receives the
     * context and list and provides the mManager used from the next statements on; the hooks below
     * read the list back through the base class's mList.
     */
    public NewsListAdapter(Context context, List list) {
        super(context, list);
        // One LayoutInflater serves every delegate, so all row views inflate against the same
        // Context.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        noPicAdapterDelegate = new NoPicAdapterDelegate(layoutInflater);
        mManager.addDelegate(noPicAdapterDelegate);
        videoTopAdapterDelegate = new VideoTopAdapterDelegate(layoutInflater);
        mManager.addDelegate(videoTopAdapterDelegate);
        // Registered inline with no field, so no setter can configure this delegate after
        // construction; the same holds for every delegate passed to addDelegate as a fresh
        // expression.
        mManager.addDelegate(new TvNewsListAdapterDelegate(layoutInflater));
        // These sixteen delegates are created first and registered as a group below. A delegate
        // created here but left out of that group would sit in its field, yet mManager would never
        // be able to pick it for a row.
        leaderItemAdapterDelegate = new LeaderItemAdapterDelegate(layoutInflater);
        huoDongPicDelegate = new HuoDongPicDelegate(layoutInflater);
        boardItemAdapterDelegate = new BoardItemAdapterDelegate(layoutInflater);
        rumourItemAdapterDelegate = new RumourItemAdapterDelegate(layoutInflater);
        likeNewsListWithPicAdapterDelegate = new LikeNewsListWithPicAdapterDelegate(layoutInflater);
        qinWuAdapterDelegate = new QinWuAdapterDelegate(layoutInflater);
        twoItemAdapterDelegate = new TwoItemAdapterDelegate(layoutInflater);
        moreNewsVideoAdapterDelegate = new MoreNewsVideoAdapterDelegate(layoutInflater);
        moreNewsTabAdapterDelegate = new MoreNewsTabAdapterDelegate(layoutInflater);
        smallPicNewAdapterDelegate = new SmallPicNewAdapterDelegate(layoutInflater);
        leaderListDelegate = new LeaderListDelegate(layoutInflater);
        newsLianScrollPageAdapterDelegate = new NewsLianScrollPageAdapterDelegate(layoutInflater);
        darenAdapterDelegate = new DarenAdapterDelegate(layoutInflater);
        newsTabBigPicAdapterDelegate = new NewsTabBigPicAdapterDelegate(layoutInflater);
        singleNewsTabAdapterDelegate = new SingleNewsTabAdapterDelegate(layoutInflater);
        likeLongPicNewsListAdapterDelegate = new LikeLongPicNewsListAdapterDelegate(layoutInflater);
        // Registration runs in a different order from creation; each of the sixteen fields built
        // above is added here exactly once.
        mManager.addDelegate(likeLongPicNewsListAdapterDelegate);
        mManager.addDelegate(singleNewsTabAdapterDelegate);
        mManager.addDelegate(newsTabBigPicAdapterDelegate);
        mManager.addDelegate(darenAdapterDelegate);
        mManager.addDelegate(newsLianScrollPageAdapterDelegate);
        mManager.addDelegate(leaderListDelegate);
        mManager.addDelegate(smallPicNewAdapterDelegate);
        mManager.addDelegate(moreNewsTabAdapterDelegate);
        mManager.addDelegate(moreNewsVideoAdapterDelegate);
        mManager.addDelegate(twoItemAdapterDelegate);
        mManager.addDelegate(qinWuAdapterDelegate);
        mManager.addDelegate(likeNewsListWithPicAdapterDelegate);
        mManager.addDelegate(rumourItemAdapterDelegate);
        mManager.addDelegate(leaderItemAdapterDelegate);
        mManager.addDelegate(boardItemAdapterDelegate);
        mManager.addDelegate(huoDongPicDelegate);
        // From here on, most delegates are created and registered in adjacent statements, which
        // keeps each field and its registration side by side.
        hotListFourLiuYanDelegate = new HotListFourLiuYanDelegate(layoutInflater);
        mManager.addDelegate(hotListFourLiuYanDelegate);
        hotListTopicAdapterDelegate = new HotListTopicAdapterDelegate(layoutInflater);
        mManager.addDelegate(hotListTopicAdapterDelegate);
        newsListHotScrollPageAdapterDelegate = new NewsListHotScrollPageAdapterDelegate(layoutInflater);
        mManager.addDelegate(newsListHotScrollPageAdapterDelegate);
        recommendHotCommentAdapterDelegate = new RecommendHotCommentAdapterDelegate(layoutInflater);
        mManager.addDelegate(recommendHotCommentAdapterDelegate);
        recommendHotListAdapterDelegate = new RecommendHotListAdapterDelegate(layoutInflater);
        mManager.addDelegate(recommendHotListAdapterDelegate);
        scrollNewsListRightAdapterDelegate = new ScrollNewsListRightAdapterDelegate(layoutInflater);
        mManager.addDelegate(scrollNewsListRightAdapterDelegate);
        hourAdapterDelegate = new HourAdapterDelegate(layoutInflater);
        mManager.addDelegate(hourAdapterDelegate);
        subRecommendClassAdapterDelegate = new SubRecommendClassAdapterDelegate(layoutInflater);
        mManager.addDelegate(subRecommendClassAdapterDelegate);
        smallPicAdapterDelegate = new SmallPicAdapterDelegate(layoutInflater);
        mManager.addDelegate(smallPicAdapterDelegate);
        onLineVideoRecommendCardAdapterDelegate = new OnLineVideoRecommendCardAdapterDelegate(layoutInflater);
        mManager.addDelegate(onLineVideoRecommendCardAdapterDelegate);
        likeLongNewsListAdapterDelegate = new LikeLongNewsListAdapterDelegate(layoutInflater);
        mManager.addDelegate(likeLongNewsListAdapterDelegate);
        newsListMoreScrollPageAdapterDelegate = new NewsListMoreScrollPageAdapterDelegate(layoutInflater);
        mManager.addDelegate(newsListMoreScrollPageAdapterDelegate);
        twoItemVoteDelegate=new TwoItemVoteDelegate(layoutInflater);
        mManager.addDelegate(twoItemVoteDelegate);
        moreItemVoteDelegate=new MoreItemVoteDelegate(layoutInflater);
        mManager.addDelegate(moreItemVoteDelegate);
        // The big-picture and three-picture delegates are kept in fields because setKeyWord,
        // setHome and setListener all reach them.
        bigPicAdapterDelegate = new BigPicAdapterDelegate(layoutInflater);
        mManager.addDelegate(bigPicAdapterDelegate);
        threePicAdapterDelegate = new ThreePicAdapterDelegate(layoutInflater);
        mManager.addDelegate(threePicAdapterDelegate);
        mH5AdapterDelegate = new H5AdapterDelegate(layoutInflater);
        mManager.addDelegate(mH5AdapterDelegate);
        onLineVideoAdapterDelegate = new OnLineVideoAdapterDelegate(layoutInflater);
        mManager.addDelegate(onLineVideoAdapterDelegate);
        newsListVideoAdapterDelegate = new ListVideoAdapterDelegate(layoutInflater);
        mManager.addDelegate(newsListVideoAdapterDelegate);
        hotPhoneAdapterDelegate = new HotPhoneAdapterDelegate(layoutInflater);
        mManager.addDelegate(hotPhoneAdapterDelegate);
        hotClassAdapterDelegate = new HotClassAdapterDelegate(layoutInflater);
        mManager.addDelegate(hotClassAdapterDelegate);
        // These six are created ahead of their registration. Five are registered in the block just
        // below, and the hot-common one is registered only after the scroll-page delegates; all
        // six end up in mManager.
        hotCommonAdapterDelegate = new HotCommonAdapterDelegate(layoutInflater);
        recommendNewsListAdapterDelegate = new RecommendNewsListAdapterDelegate(layoutInflater);
        topicListAdapterDelegate = new TopicListAdapterDelegate(layoutInflater);
        onLineTopAdapterDelegate = new OnLineTopAdapterDelegate(layoutInflater);
        newsListScrollPageWithVideoAdapterDelegate = new NewsListScrollPageWithVideoAdapterDelegate(layoutInflater);
        recommendRefreshAdapterDelegate = new RecommendRefreshAdapterDelegate(layoutInflater);
        mManager.addDelegate(recommendNewsListAdapterDelegate);
        // These five inline delegates have no field, so they receive no keyword, home value or
        // listener from this adapter.
        mManager.addDelegate(new ScrollNewsListAdapterDelegate(layoutInflater));
        mManager.addDelegate(new LikeNewsListAdapterDelegate(layoutInflater));
        mManager.addDelegate(new TvNoListAdapterDelegate(layoutInflater));
        mManager.addDelegate(new TvTwoListAdapterDelegate(layoutInflater));
        mManager.addDelegate(new TvTitleListAdapterDelegate(layoutInflater));
        mManager.addDelegate(recommendRefreshAdapterDelegate);
        mManager.addDelegate(topicListAdapterDelegate);
        mManager.addDelegate(onLineTopAdapterDelegate);
        mManager.addDelegate(newsListScrollPageWithVideoAdapterDelegate);
        newsListScrollPageAdapterDelegate =new NewsListScrollPageAdapterDelegate(layoutInflater);
        mManager.addDelegate(newsListScrollPageAdapterDelegate);
        mManager.addDelegate(hotCommonAdapterDelegate);
        // The hot-list family here is registered inline, so neither the follower-hint setters nor
        // setListener can reach these; only the hot-common and hot-class delegates have fields.
        mManager.addDelegate(new HotTopicTopAdapterDelegate(layoutInflater));
        mManager.addDelegate(new HotOwnSubAdapterDelegate(layoutInflater));
        mManager.addDelegate(new HotOwnTopAdapterDelegate(layoutInflater));
        mManager.addDelegate(new HotQidianTopAdapterDelegate(layoutInflater));
        mManager.addDelegate(new HotReplyAdapterDelegate(layoutInflater));
        mManager.addDelegate(new HotReplyListAdapterDelegate(layoutInflater));
        mManager.addDelegate(new HotLeaveAdapterDelegate(layoutInflater));
        mManager.addDelegate(new RankPageListAdapterDelegate(layoutInflater));
        mManager.addDelegate(new ScrollRecommendLiveVideoAdapterDelegate(layoutInflater));

        // Seven online-video recommendation variants are registered together, and mManager picks
        // among them for each item. Only the Last variant is kept in a field, for setKeyWord.
        mManager.addDelegate(new OnLineVideoRecommendAdapterDelegate(layoutInflater));
        //老版的
        mManager.addDelegate(new OnLineVideoRecommendOldAdapterDelegate(layoutInflater));
        mManager.addDelegate(new OnLineVideoRecommendPreAdapterDelegate(layoutInflater));
        //新版的
         onLineVideoRecommendLastAdapterDelegate = new OnLineVideoRecommendLastAdapterDelegate(layoutInflater);
        mManager.addDelegate(onLineVideoRecommendLastAdapterDelegate);
        //首页的
        mManager.addDelegate(new OnLineVideoRecommendHomeAdapterDelegate(layoutInflater));
        //在线的 - 旧版本的
        mManager.addDelegate(new OnLineVideoRecommendOnLineOldAdapterDelegate(layoutInflater));
        mManager.addDelegate(new OnLineVideoRecommendOnlinePreAdapterDelegate(layoutInflater));


        mManager.addDelegate(new SubTopListAdapterDelegate(layoutInflater));
        mManager.addDelegate(new SubSearchAdapterDelegate(layoutInflater));
        mManager.addDelegate(new NewsListTopicDelegate(layoutInflater));
        mManager.addDelegate(new TvBigPicAdapterDelegate(layoutInflater));
        // Kept so that setTvTitle and setListener can reach the TV top delegate after
        // construction.
        tvTopAdapterDelegate = new TvTopAdapterDelegate(layoutInflater);
        mManager.addDelegate(tvTopAdapterDelegate);
        mManager.addDelegate(new TvListAdapterDelegate(layoutInflater));
        // Kept for setListener; the titled four-item delegate registered next to it is inline and
        // gets no listener.
        fourItemAdapterDelegate = new FourItemAdapterDelegate(layoutInflater);
        mManager.addDelegate(fourItemAdapterDelegate);
        mManager.addDelegate(new FourItemWithTitleAdapterDelegate(layoutInflater));
        mManager.addDelegate(new MoreItemAdapterDelegate(layoutInflater));
        mManager.addDelegate(new SelectCityAdapterDelegate(layoutInflater));
        mManager.addDelegate(new NewsListScrollDelegate(layoutInflater));
        // Kept because both setListener and setRefresh reach the block-list delegate.
        blockListDelegate = new BlockListDelegate(layoutInflater);
        mManager.addDelegate(blockListDelegate);
        // Both are created before registration. The more-subscription delegate later receives the
        // keyword, the home value and the listener.
        subRecommendBigPicAdapterDelegate = new SubRecommendBigPicAdapterDelegate(layoutInflater);
        moreSubscriptionAdapterDelegate = new MoreSubscriptionAdapterDelegate(layoutInflater);
        mManager.addDelegate(subRecommendBigPicAdapterDelegate);
        mManager.addDelegate(moreSubscriptionAdapterDelegate);
        subRecommendNoPicAdapterDelegate = new SubRecommendNoPicAdapterDelegate(layoutInflater);
        mManager.addDelegate(subRecommendNoPicAdapterDelegate);
        subRecommendSmallPicAdapterDelegate = new SubRecommendSmallPicAdapterDelegate(layoutInflater);
        mManager.addDelegate(subRecommendSmallPicAdapterDelegate);
        subRecommendVideoAdapterDelegate = new SubRecommendVideoAdapterDelegate(layoutInflater);
        mManager.addDelegate(subRecommendVideoAdapterDelegate);
        hotPhoneHeaderAdapterDelegate = new HotPhoneHeaderAdapterDelegate(layoutInflater);
        mManager.addDelegate(hotPhoneHeaderAdapterDelegate);
        mLiveAdapterDelegate = new LiveAdapterDelegate(layoutInflater);
        mManager.addDelegate(mLiveAdapterDelegate);
        // The banner and weather delegates live only in locals, so once the constructor returns
        // nothing in this class can configure them.
        BannerAdapterDelegate bannerAdapterDelegate = new BannerAdapterDelegate(layoutInflater);
        mManager.addDelegate(bannerAdapterDelegate);
        WeatherDelegate weatherDelegate = new WeatherDelegate(layoutInflater);
        mManager.addDelegate(weatherDelegate);
        // The broadcast-county and sub-category list delegates receive the Refresh widget from
        // setRefresh as well as the click listener.
        broadcastCountyListDelegate = new BroadcastCountyListDelegate(layoutInflater);
        mManager.addDelegate(broadcastCountyListDelegate);
        subCateListDelegate = new SubCateListDelegate(layoutInflater);
        mManager.addDelegate(subCateListDelegate);
        subRecommendSmallVideoAdapterDelegate = new SubRecommendSmallVideoAdapterDelegate(layoutInflater);
        mManager.addDelegate(subRecommendSmallVideoAdapterDelegate);
        noDataAdapterDelegate=new NoDataAdapterDelegate(layoutInflater);
        mManager.addDelegate(noDataAdapterDelegate);
        // Kept so that setListener can wire clicks on the refresh row.
        refreshAdapterDelegate=new RefreshAdapterDelegate(layoutInflater);
        mManager.addDelegate(refreshAdapterDelegate );
        // Last registration; this scroll-page delegate is inline and receives no settings.
        mManager.addDelegate(new NewsManScrollPageAdapterDelegate(layoutInflater));


    }


    /**
     * Forwards hintFollower to the hot-common delegate only; the null check turns the call into a
     * no-op when the field is unset.
     */
    public void setHintHotCommonAdapterDelegateFollower() {
        if (hotCommonAdapterDelegate != null) {
            hotCommonAdapterDelegate.hintFollower();
        }
    }

    /**
     * Same as above for the hot-class delegate. The two calls are independent, so a screen that
     * shows both row kinds has to call both.
     */
    public void setHintHotClassAdapterDelegateFollower() {
        if (hotClassAdapterDelegate != null) {
            hotClassAdapterDelegate.hintFollower();
        }
    }

    /**
     * The base class asks this hook for each row's type, and the answer comes entirely from
     * mManager inspecting the item of mList at that position; this class keeps no table of types.
     */
    @Override
    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList, position);
    }

    /**
     * mManager builds the holder from whichever delegate owns viewType. Because of the cast, every
     * registered delegate must return an AbstractViewHolder subclass, or a ClassCastException is
     * thrown here.
     */
    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    /**
     * The delegate receives the whole list plus the position and reads its own item, so the holder
     * must be the one mManager created for that position's view type.
     */
    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }

    /**
     * Returns the last value given to setKeyWord, or the initial empty string.
     */
    public String getKeyWord() {
        return mKeyWord;
    }

    /**
     * Stores the keyword and pushes it to a fixed list of delegates, with no null checks; this
     * relies on the constructor having assigned every field used here. Delegates not named below
     * never see the keyword. For example, setKeyWord("rain") makes getKeyWord return "rain" and
     * hands "rain" to each delegate listed.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        noPicAdapterDelegate.setKeyWord(mKeyWord);
        smallPicAdapterDelegate.setKeyWord(mKeyWord);
        bigPicAdapterDelegate.setKeyWord(mKeyWord);
        threePicAdapterDelegate.setKeyWord(mKeyWord);
        onLineVideoAdapterDelegate.setKeyWord(mKeyWord);
        hotPhoneAdapterDelegate.setKeyWord(mKeyWord);
        hotPhoneHeaderAdapterDelegate.setKeyWord(mKeyWord);
        hotClassAdapterDelegate.setKeyWord(mKeyWord);
        moreSubscriptionAdapterDelegate.setKeyWord(mKeyWord);
        // These delegates take the keyword through setKey rather than setKeyWord; the value passed
        // is the same.
        newsListVideoAdapterDelegate.setKey(mKeyWord);
        subRecommendSmallPicAdapterDelegate.setKey(mKeyWord);
        subRecommendNoPicAdapterDelegate.setKey(mKeyWord);
        subRecommendVideoAdapterDelegate.setKey(mKeyWord);
        SubRecommendBigPicAdapterDelegate.setKey(mKeyWord);
        subRecommendSmallVideoAdapterDelegate.setKey(mKeyWord);
        onLineVideoRecommendLastAdapterDelegate.setKeyWord(mKeyWord);
    }

    /**
     * The home value is not stored in the adapter, so there is no getter. Each call forwards it to
     * a group that overlaps the keyword group but differs from it: the topic-list and rumour
     * delegates get home but not the keyword, while both hot-phone delegates get the keyword but
     * not home.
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
        // These three delegates expose the setter as setmHome; they receive the same value as the
        // others.
        recommendNewsListAdapterDelegate.setmHome(home);
        topicListAdapterDelegate.setmHome(home);
        huoDongPicDelegate.setmHome(home);
        twoItemAdapterDelegate.setHome(home);
        rumourItemAdapterDelegate.setHome(home);
        qinWuAdapterDelegate.setHome(home);
        onLineVideoRecommendCardAdapterDelegate.setHome(home);
        newsListMoreScrollPageAdapterDelegate.setHome(home);
        leaderItemAdapterDelegate.setHome(home);
    }

    /**
     * Only the more-scroll-page delegate takes this listener, whose type is nested in that
     * delegate; the null check makes the call a no-op when the field is unset.
     */
    public void setOnPageBitmapListener(NewsListMoreScrollPageAdapterDelegate.PageBitMapChangeListener listener) {
        if (newsListMoreScrollPageAdapterDelegate != null) {
            newsListMoreScrollPageAdapterDelegate.setPageBitMapChangeListener(listener);
        }
    }

    /**
     * The Timer is only passed along; nothing in this class schedules tasks on it or cancels it.
     */
    public void setTimer(Timer mTimer) {
        if (newsListMoreScrollPageAdapterDelegate != null) {
            newsListMoreScrollPageAdapterDelegate.setmTimer(mTimer);
        }
    }

    /**
     * Unlike the neighbouring setters, this one has no null check. The field is assigned in the
     * constructor, so calls made after construction reach the scroll-page-with-video delegate.
     */
    public void setVideoDelegate(OnLineTopVideoDelegate mDelegate) {
        newsListScrollPageWithVideoAdapterDelegate.setVideo(mDelegate);
    }

        public void setShow(boolean isShow){
        }

    /**
     * setPageShow and setGlassShow both target the more-scroll-page delegate, each forwarding its
     * own flag.
     */
    public void setPageShow(boolean isPageShow){
        if (newsListMoreScrollPageAdapterDelegate != null) {
            newsListMoreScrollPageAdapterDelegate.setPageShow(isPageShow);
        }
    }

    public void setGlassShow(boolean isShow){
        if (newsListMoreScrollPageAdapterDelegate != null) {
            newsListMoreScrollPageAdapterDelegate.setGlassShow(isShow);
        }
    }

    /**
     * Builds the loading row without a delegate, looking the layout up by name at runtime through
     * getIdentifier with the app's package name. If no layout of that name exists, getIdentifier
     * returns 0 and inflate throws Resources.NotFoundException.
     */
    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup viewGroup) {
        String packageName = mContext.getPackageName();//获取当前包名
        int resId = mContext.getResources().getIdentifier("common_list_loading_rv_item", "layout", packageName);
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(mContext).inflate(resId, viewGroup, false);
        // The anonymous holder's setData does nothing, since a loading row has no item data to
        // bind.
        return new AbstractViewHolder(view) {
            @Override
            public void setData(int position) {

            }
        };

    }
/**
 * Passes the title to the TV top delegate when the field is set.
 */
public void setTvTitle(String title){
        if (tvTopAdapterDelegate!=null){
            tvTopAdapterDelegate.setTitle(title);
        }
}


    /**
     * Calls super first so the base adapter keeps the listener, then gives the same listener to
     * each delegate named below that handles its own clicks. Delegates not named here, such as the
     * banner and the inline hot-list delegates, get no listener from this method.
     */
    @Override
    public void setListener(OnCustomClickListener onItemClickListener) {


        super.setListener(onItemClickListener );
        if (subCateListDelegate != null) {
            subCateListDelegate.setListener(onItemClickListener);
        }
        if (videoTopAdapterDelegate != null) {
            videoTopAdapterDelegate.setListener(onItemClickListener);
        }
        if (blockListDelegate != null) {
            blockListDelegate.setListener(onItemClickListener);
        }
        if (onLineTopAdapterDelegate != null) {
            onLineTopAdapterDelegate.setListener(onItemClickListener);
        }
        if (fourItemAdapterDelegate != null) {
            fourItemAdapterDelegate.setListener(onItemClickListener);
        }
        // Both refresh delegates receive the same listener, so a click on either kind of refresh
        // row reaches this one OnCustomClickListener.
        if (refreshAdapterDelegate != null) {
            refreshAdapterDelegate.setListener(onItemClickListener);
        }
        if (recommendRefreshAdapterDelegate != null) {
            recommendRefreshAdapterDelegate.setListener(onItemClickListener);
        }
        if (smallPicAdapterDelegate != null) {
            smallPicAdapterDelegate.setListener(onItemClickListener);
        }



        if (noPicAdapterDelegate != null) {
            noPicAdapterDelegate.setListener(onItemClickListener);
        }
        if (twoItemAdapterDelegate != null) {
            twoItemAdapterDelegate.setListener(onItemClickListener);
        }

        if (bigPicAdapterDelegate != null) {
            bigPicAdapterDelegate.setListener(onItemClickListener);
        }
        if (threePicAdapterDelegate != null) {
            threePicAdapterDelegate.setListener(onItemClickListener);
        }
        if (newsListVideoAdapterDelegate != null) {
            newsListVideoAdapterDelegate.setListener(onItemClickListener);
        }


        if (mLiveAdapterDelegate != null) {
            mLiveAdapterDelegate.setListener(onItemClickListener);
        }
        if (countyListDelegate != null) {
            countyListDelegate.setListener(onItemClickListener);
        }
        if (subCateListDelegate != null) {
            subCateListDelegate.setListener(onItemClickListener);
        }
        if (tvTopAdapterDelegate != null) {
            tvTopAdapterDelegate.setListener(onItemClickListener);
        }
        if (broadcastCountyListDelegate != null) {
            broadcastCountyListDelegate.setListener(onItemClickListener);
        }

        // The hot-common and hot-class delegates also take part in the follower hints above; here
        // they only receive the click listener.
        if (hotCommonAdapterDelegate != null) {
            hotCommonAdapterDelegate.setListener(onItemClickListener);
        }
        if (hotClassAdapterDelegate != null) {
            hotClassAdapterDelegate.setListener(onItemClickListener);
        }
        if (subRecommendVideoAdapterDelegate != null) {
            subRecommendVideoAdapterDelegate.setListener(onItemClickListener);
        }
        if (moreSubscriptionAdapterDelegate != null) {
            moreSubscriptionAdapterDelegate.setListener(onItemClickListener);
        }
        if (moreNewsVideoAdapterDelegate != null) {
            moreNewsVideoAdapterDelegate.setListener(onItemClickListener);
        }
    }

    /**
     * Hands the Refresh widget to the list delegates named below. Each is null-checked, so an
     * unset field is skipped instead of failing.
     */
    public void setRefresh(Refresh refresh) {
        if (countyListDelegate != null) {
            countyListDelegate.setRefresh(refresh);
        }
        if (blockListDelegate != null) {
            blockListDelegate.setRefresh(refresh);
        }
        if (broadcastCountyListDelegate != null) {
            broadcastCountyListDelegate.setRefresh(refresh);
        }
        if (subCateListDelegate != null) {
            subCateListDelegate.setRefresh(refresh);
        }
    }


}
