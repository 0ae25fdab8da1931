/*
 * Shows a paged, pull-to-refresh list of audio news items and ties it to one shared AudioPlayer,
 * which plays items and drives the title, seek bar, time label and play button. onRefreshData and
 * onLoadMore build the request JSON. The GetNewsList callback fills the static newsList, rebuilds
 * the parallel selectList from SharedPreferences, refreshes the adapter and then calls
 * onActivityLaunch to create or rebind the player. When isActivity is set, a select mode lets the
 * user tick items, and the ticks persist as an id string in SharedPreferences. initData must run
 * before initView, because the listeners use the list and adapter it creates.
 */
package com.ixberix.cnwest.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ui.MyListenNewsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.base.TwowaysBaseFragment;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsAudioBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.ExchangeBeanUtil;
import com.solsano.own.common.HelperFragmentTools;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.AudioPlayer;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听新闻
 *
 */
public class FragmentHelperListen extends TwowaysBaseFragment {
    private PullToRefreshListView mPullRefreshListView;
    private RelativeLayout loadingFooter,reLayoutReload,reLayoutLoading;
    private ListView newmainlist;
    private NewsAdapter newsAdapter;
    /**
     * Static so the static helpers updateSelectList and exchangeToNewsAudioList can read it. Its
     * indexes are data indexes, one less than ListView positions because of the pull-to-refresh
     * header. It is replaced, not filled, when a response arrives while it is empty.
     */
    public static List<BaseBean> newsList;
    /**
     * Parallel to newsList: entry i tells whether item i is ticked. It must have the same length
     * as newsList, since both getView and the click handler index it by data position;
     * updateSelectList rebuilds it after every list change.
     */
    public static List<Boolean> selectList = new ArrayList<>();//此list控制多个item同时被选中
    /**
     * One-based page number sent with each request. A refresh resets it to 1, load-more increments
     * it first, and a failed response decrements it again so the same page is retried.
     */
    public static int pageIndex = 1;
    private View customTopbar;
    private View activityTopbar;
    private ImageView btnLeft;
    private TextView tvCenterTitle;
    private TextView tvAudioTitle;
    private ImageButton btnPlayOrPause, btnNext;
    private TextView tvTime;
    private SeekBar seekBar;
    private Button btnRight;
    /**
     * Switched by btnRight between NORMAL_MODE (a tap plays or opens an item) and SELECT_MODE (a
     * tap toggles its tick); getView reads it to show or hide the checkboxes.
     */
    private int activityMode = NORMAL_MODE;
    private RelativeLayout RLmylist;
    private static final int REQUESTCODE_NEWSLISTCHANGED = 1;//我听过的
    protected ImageLoader imageLoader = ImageLoader.getInstance();//图片异步加载技术
    DisplayImageOptions optionslist;
    private static final int SELECT_MODE = 2;//编辑状态
    private static final int NORMAL_MODE = 1;//普通状态
    /**
     * Set to true by onRefreshData and false by onLoadMore; the response callback clears newsList
     * before adding rows only when it is true.
     */
    private boolean isClear = false;
    private boolean showPic = true;
    /**
     * Passed into AudioPlayer; a message with what 0 makes handleMessage raise the listen count of
     * the current item. It is created lazily by initHandler.
     */
    private Handler mHandler;
    /**
     * Seek target in milliseconds, computed while the seek bar moves and applied once the drag
     * ends.
     */
    private int mProgress = 0;

    /**
     * Suffix added to CommonData.SPREFRESHTIME to form both the preferences file name and the key
     * that hold this list's last refresh time.
     */
    private final String HelperListen = "HelperListen";

    /**
     * Shared by both guide overlays, so showing one dismisses any overlay already on screen;
     * onDestroy dismisses whatever is left.
     */
    private PopupWindow popupWindow;//显示引导页
    /**
     * Posts the guide overlay one second late; onDestroyView clears its pending callbacks.
     */
    private Handler guideHandler;//引导图延时显示

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent; the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_listennews, null);
        RLmylist = (RelativeLayout) view.findViewById(R.id.RLmylist);
        activityTopbar = (View) view.findViewById(R.id.activity_topbar);
        customTopbar = (View) view.findViewById(R.id.custom_topbar);
        btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
        tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
        btnRight = (Button) view.findViewById(R.id.btnRightThreeText);
        tvAudioTitle = (TextView) view.findViewById(R.id.tvAudioTitle);
        btnPlayOrPause = (ImageButton) view.findViewById(R.id.btnPlayOrPause);
        btnNext = (ImageButton) view.findViewById(R.id.btnNext);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);

        reLayoutReload = (RelativeLayout) view.findViewById(R.id.reLayoutReload);
        reLayoutLoading = (RelativeLayout) view.findViewById(R.id.reLayoutLoading);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setShowIndicator(false);//设置左右图标
        // Row clicks and adapter binding go to this inner ListView, not to the pull-to-refresh
        // wrapper; the wrapper's header makes row 0 a non-data row.
        newmainlist = mPullRefreshListView.getRefreshableView();
        newmainlist.setFadingEdgeLength(0);//去掉阴影

        //初始化底部加载更多区域
        loadingFooter = ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
        newmainlist.addFooterView(loadingFooter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must come before initView, because the listeners set up there refer to
        // newsList, newsAdapter and loadingFooter.
        initData();//初始化数据
        initView();//初始化界面
        // 显示引导图
        if (!isActivity) {
            showGuide();//引导图 -左滑右滑切换
        } else {
            showGuideAudio();//引导图 -音频播放
        }
        RLmylist.setClickable(true);
        RLmylist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens MyListenNewsActivity for a result; onActivityResult only forwards to
                // super, so nothing in this fragment reacts to the request code.
                Intent intent = new Intent(aContext, MyListenNewsActivity.class);
                startActivityForResult(intent, REQUESTCODE_NEWSLISTCHANGED);
            }
        });


        newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the refresh header, so data index = position - 1; tapping
                // the third visible row (position 3) reads newsList.get(2).
                final int mPosition = position;
                //第0项为下拉刷新头部
                if (mPosition != 0) {
                    if (activityMode == NORMAL_MODE) {
                        //跳转到详细页
                        final NNewsBean bean = (NNewsBean) newsList.get(mPosition - 1);
                        if (bean != null) {
                            // An item matches the one playing when both ids are the same reference
                            // (which also covers both being null) or are equal. Tapping the
                            // playing item opens its detail page; tapping any other item starts
                            // playback of that item.
                            if (AudioPlayer.mCurNewsId == bean.getId()
                                    || (bean.getId() != null && bean.getId().equals(AudioPlayer.mCurNewsId))) {
                                JumpTools.JumpToShowView(aContext, false, bean, null, null, String.valueOf(CommonNewsType.TYPE_LISTEN));
                            } else {//播放item项的音频
                                // Before playing, the player's active list and play-list state are
                                // taken from its ready list and temp state, so the tapped item
                                // plays in list mode rather than in whatever mode was active.
                                AudioPlayer.mNewsList = AudioPlayer.mReadyNewsList;
                                AudioPlayer.playListState = AudioPlayer.tempPlayListState;
                                playListAudio(mPosition - 1);
                            }
                            // Rebinding the rows moves the playing highlight and animation to the
                            // new current item.
                            newsAdapter.notifyDataSetChanged();
                        }

                    } else if (activityMode == SELECT_MODE) {
                        // Flips the tick in selectList and sets the checkbox of the tapped row
                        // directly, so the change shows without rebinding; the new state is then
                        // written to SharedPreferences.
                        if (selectList.get(mPosition - 1)) {
                            selectList.set(mPosition - 1, false);
                            CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.checkbDelete);
                            mCheckBox.setChecked(false);
                        } else {
                            selectList.set(mPosition - 1, true);
                            CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.checkbDelete);
                            mCheckBox.setChecked(true);
                        }
                        updateMyIdsSP(mPosition - 1);//同步至sp
                    }
                }

            }
        });

        // Update the content
        onRefreshData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler may not exist yet if onResume runs before the first response; it must exist
        // before it is passed to the player.
        if (mHandler == null) {
            initHandler();
        }
        // The player is shared and may have been created by an earlier instance of this screen.
        // Rebinding hands it the current list and views, and initAudioPlayerView sets the button
        // and seek listeners again on those views.
        if (AudioPlayer.instance != null) {//audio为空时不执行此句
            AudioPlayer.instance.restorePlayerView(
                    exchangeToNewsAudioList(newsList), newsAdapter,
                    tvAudioTitle, seekBar, tvTime, btnPlayOrPause, mHandler,1);
            initAudioPlayerView();//独立播放时 关闭按钮播放结束 activity重新创建 每次创建时按钮的状态要改变

        }
        // Reloads the ticks from SharedPreferences so the checkboxes match whatever is stored now,
        // then rebinds the rows.
        if (newsAdapter != null) {
            updateSelectList(aContext);
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化audioplayer对象
     * 考虑到每次adapter都要重新更新 重新生成一个播放列表
     */
    public void initAudioPlayer() {
        // Called from onActivityLaunch after each successful page load, so the player always gets
        // the list as it is after that load.
        if (mHandler == null) {
            initHandler();
        }
        // Only the first call builds the shared instance; later calls rebind it to the current
        // list, adapter and views.
        if (AudioPlayer.instance == null) {//启动播放器时才运行
            AudioPlayer.instance = new AudioPlayer(aContext,
                    exchangeToNewsAudioList(newsList), newsAdapter, tvAudioTitle,
                    seekBar, tvTime, btnPlayOrPause, mHandler,1);
        } else {
            AudioPlayer.instance.restorePlayerView(
                    exchangeToNewsAudioList(newsList), newsAdapter,
                    tvAudioTitle, seekBar, tvTime, btnPlayOrPause, mHandler,1);
        }
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        // A Handler made with no Looper argument binds to the calling thread's looper; it is
        // created from onResume or a request callback, so messages are handled on the UI thread
        // where the adapter can be refreshed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The position passed is the player's current position; riseListenCount
                        // uses it only in list-play state.
                        riseListenCount(AudioPlayer.mCurNewsPos);//播放次数自增
                        break;

                    default:
                        break;
                }
            }
        };
    }


    public void initAudioPlayerView() {

        btnPlayOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurNewsPos stays negative until an item has been chosen (playListAudio sets
                // it), so both buttons do nothing before that.
                if (AudioPlayer.mCurNewsPos >= 0) {
                    if (AudioPlayer.instance.mediaPlayer.isPlaying()) {
                        AudioPlayer.instance.pauseNet();
                    } else {
                        AudioPlayer.instance.playNet();
                    }
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioPlayer.mCurNewsPos >= 0) {
                    AudioPlayer.instance.playNext();
                }

            }
        });
        //拖动条监听器
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { // 拖动完成
                // seekTo uses the last value computed in onProgressChanged, so the player seeks
                // once at the end of a drag, not on every step.
                AudioPlayer.instance.mediaPlayer.seekTo(mProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { // 开始拖动
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Multiplying before dividing keeps the integer math from rounding to zero:
                // duration 200000 ms, progress 25, max 100 gives 200000 * 25 / 100 = 50000 ms;
                // dividing first would give 25 / 100 = 0.
                mProgress = AudioPlayer.instance.mediaPlayer.getDuration()
                        * progress / seekBar.getMax();
            }

        });
    }

    /**
     * 在请求完服务器数据后进行
     */
    public void onActivityLaunch() {
        // Any exception from player setup is printed and swallowed, so a player failure does not
        // reach the request callback's catch block and its "load failed" toast.
        try {
            initAudioPlayer();
            initAudioPlayerView();//放到请求网络结束后,因为initAudioPlayerView中的tvtitle值需要初始化过后才能赋值
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取播放新闻的url
     *
     * @param position
     */
    public String getListAudioUrl(int position) {
        String audiourl = null;
        // Splits the audio field on "{$}" and returns the first non-empty piece; for the pieces
        // "", "x", "y" it returns "x". It returns null when the field is null or every piece is
        // empty.
        NNewsBean bean = (NNewsBean) newsList.get(position);
        if (bean.getNewsaudiourl() != null) {
            List<String> audios = NStringTools.nSplit(
                    bean.getNewsaudiourl(), "{$}");
            for (int i = 0; i < audios.size(); i++) {
                if (!"".equals(audios.get(i))) {
                    audiourl = audios.get(i);
                    break;
                }
            }
        }
        return audiourl;
    }

    /**
     * 更新听次数
     */
    public void riseListenCount(int position) {
        // In any state other than 1 the playing item may not sit at the given position, so it is
        // found by id and only the first match is counted. In list-play state the position is used
        // directly, after a bounds check.
        if (AudioPlayer.playListState != 1) {//独立播放/连续独立播放的点击监听
            for (int i = 0; i < newsList.size(); i++) {
                NNewsBean bean = (NNewsBean) newsList.get(i);
                if (bean != null) {
                    if (bean.getId().equals(AudioPlayer.mCurNewsId)) {//获取变化的新闻 并修改它
                        bean.setPlaytimes(bean.getPlaytimes() + 1);
                        break;
                    }
                }
            }
        } else {//列表播放的监听
            if (newsList != null && position<newsList.size()) {
                NNewsBean bean = (NNewsBean) newsList.get(position);
                ((NNewsBean) newsList.get(position)).setPlaytimes(bean.getPlaytimes() + 1);
            }
        }
        // Rebinding makes the "N people listened" label show the new count.
        newsAdapter.notifyDataSetChanged();
    }

    public void playListAudio(int position) {
        NNewsBean bean = (NNewsBean) newsList.get(position);
        // The current position and id must be set before playNewsItem, because getView uses
        // mCurNewsId to mark the playing row. The position is a data index, already minus the
        // header. AudioPlayer.instance exists only after the first successful load.
        AudioPlayer.mCurNewsPos = position;
        AudioPlayer.mCurNewsId = bean.getId();//听新闻item id,唯一的键值
        AudioPlayer.instance.playNewsItem(position);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts with an empty list, so the first successful response takes the replace branch in
        // GetNewsList and installs a fresh adapter on the ListView.
        newsList = new ArrayList<BaseBean>();
        newsAdapter = new NewsAdapter(aContext, newsList);
        optionslist = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_320x240)//加载中
                .showImageForEmptyUri(R.drawable.image_load_320x240)//uri为空时
                .showImageOnFail(R.drawable.image_load_320x240)//加载过程中出现异常时
                .cacheInMemory(true)//内存缓存
                .cacheOnDisc(true)//sd卡缓存
                .considerExifParams(true)//旋转的图片专用
                .bitmapConfig(Bitmap.Config.RGB_565)//8888耗内存-默认
                .build();

    }

    public void initView() {
        // In standalone mode the screen shows its own top bar with a back button and the select
        // toggle; otherwise the custom top bar asks for confirmation and then calls
        // HelperFragmentTools.GotoHelperMain.
        if (isActivity) {
            activityTopbar.setVisibility(View.VISIBLE);
            customTopbar.setVisibility(View.GONE);
            tvCenterTitle.setVisibility(View.VISIBLE);
            tvCenterTitle.setText("听新闻");
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 返回
                    aContext.finish();
                }
            });
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("选新闻");

            btnRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 编辑

                    if (newsAdapter != null) {
                        // Only the mode and button text change here; notifyDataSetChanged makes
                        // getView show or hide every checkbox through seSelectCheckBox.
                        switch (activityMode) {
                            case NORMAL_MODE:
                                activityMode = SELECT_MODE;//选新闻模式
                                btnRight.setText("完成");
                                break;
                            case SELECT_MODE:
                                activityMode = NORMAL_MODE;//普通模式
                                btnRight.setText("选新闻");
                                break;
                        }
                        newsAdapter.notifyDataSetChanged();
                    }
                }

            });
        } else {
            activityTopbar.setVisibility(View.GONE);
            customTopbar.setVisibility(View.VISIBLE);
            customTopbar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ViewTools.showConfirm(aContext, "提示", "确定要更换定制的栏目吗？", "确定", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    HelperFragmentTools
                                            .GotoHelperMain(aContext, mContext);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                }
            });
        }

        // 重新加载按钮
        reLayoutReload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the loading layout before the new request; the response callback hides it
                // again whatever the outcome.
                reLayoutLoading.setVisibility(View.VISIBLE);
                // Update the content
                onRefreshData();
            }
        });
        mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch: it reads the stored refresh time, or the "never refreshed"
                // default, and puts the elapsed time into the pull header label. Returning false
                // lets the list still handle the touch and the pull gesture.
                String oldRefreshTime = UtilTools.getStringSharedPreferences(
                        aContext, CommonData.SPREFRESHTIME + HelperListen,
                        CommonData.SPREFRESHTIME + HelperListen, "从未刷新");
                mPullRefreshListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(
                                DateHelper.cntTimeDifference(oldRefreshTime, "前"));
                return false;
            }
        });
        // Set listener to update content
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    // Pulling down reloads page 1 and replaces the list.
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Update the content
                        onRefreshData();
                    }
                });

        // Set listener for the on last item visible listner
        mPullRefreshListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    // Reaching the last row requests the next page; the footer click below does
                    // the same.
                    @Override
                    public void onLastItemVisible() {
                        // Update the content
                        onLoadMore();
                    }
                });
        // Set listener for the loadingFooter click listner
        loadingFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update the content
                onLoadMore();
            }
        });
    }

    /**
     * 下拉刷新数据 加载网络数据
     */

    public void onRefreshData() {
        showPic = NetTools.checkOutShowPic(aContext);
        // Tells the response callback to clear the old rows, and page 1 is requested again so the
        // list restarts from the top.
        isClear = true;
        // 先置第一页
        pageIndex = 1;
        // 获取请求参数
        JSONObject params = new JSONObject();
        try {
            // Every request uses the same news type and a page size of 8; only pageindex differs
            // between refresh and load-more.
            params.put("newstypeid", 5);
            params.put("pageindex", pageIndex);
            params.put("pagesize", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Get data and update the ui
        new GetNewsList().execute(params);
    }

    /**
     * 点击加载更多
     */

    public void onLoadMore() {
        showPic = NetTools.checkOutShowPic(aContext);
        isClear = false;
        // 获取请求参数
        JSONObject params = new JSONObject();
        try {
            // Incremented before the request: with pages 1 and 2 loaded this asks for page 3, and
            // a failed response sets pageIndex back to 2.
            pageIndex++;
            params.put("newstypeid", 5);
            params.put("pageindex", pageIndex);
            params.put("pagesize", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Get data and update the ui
        // 如果不是第一页就加在后面
        new GetNewsList().execute(params);
    }


    /**
     * newsitem适配器
     */
    public class NewsAdapter extends BaseAdapter {
        /**
         * Holds the list it was given; because newsList is replaced on first load, the callback
         * then makes a new adapter rather than reusing this one.
         */
        private List<BaseBean> list;
        private Context context;

        public NewsAdapter(Context context, List<BaseBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Standard holder recycling: views are looked up once per inflated row and reused when
            // the ListView passes back an old row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.item_listennews, null, false);
                holder.LLItem = (LinearLayout) convertView.findViewById(R.id.LLItem);
                holder.newstitle = (TextView) convertView.findViewById(R.id.newstitle);
                holder.newsCommentnum = (TextView) convertView.findViewById(R.id.newsCommentnum);
                holder.newsCommentnumPic = (ImageView) convertView.findViewById(R.id.newsCommentnumPic);
                holder.tvListenNum = (TextView) convertView.findViewById(R.id.tvListenNum);
                holder.ivMark = (ImageView) convertView.findViewById(R.id.ivMark);
                holder.checkbSelect = (CheckBox) convertView.findViewById(R.id.checkbDelete);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 根据position取出相应的数据
            if (null != list && list.size() > 0) {
                NNewsBean bean = (NNewsBean) list.get(position);
                holder.newstitle.setText(bean.getNewstitle());//新闻标题
                // With no comment count the text is blanked and the icon made INVISIBLE, so it
                // keeps its space in the row layout.
                if (bean.getCommentnum() == null) {
                    holder.newsCommentnum.setText("");
                    holder.newsCommentnumPic.setVisibility(View.INVISIBLE);
                } else {
                    holder.newsCommentnum.setText(
                            bean.getCommentnum().toString());
                    holder.newsCommentnumPic
                            .setVisibility(View.VISIBLE);
                }

                // The listen label shows only for a non-null, non-zero count; GONE removes its
                // space otherwise.
                if (bean.getPlaytimes() != null&&bean.getPlaytimes() != 0) {//空-空指针异常
                    holder.tvListenNum.setVisibility(View.VISIBLE);
                    holder.tvListenNum.setText(bean.getPlaytimes() + "人听过");
                } else {
                    holder.tvListenNum.setVisibility(View.GONE);//gone:view不占位
                }
                // Only the row whose id equals the player's current id gets the pressed background
                // and the frame animation. The else branch resets both, because recycled rows may
                // still carry them from an earlier item.
                if (AudioPlayer.mCurNewsId.equals(bean.getId())) {//更新音频播放时的gif
                    holder.LLItem.setBackgroundResource(R.drawable.listnews_press);
                    holder.ivMark.setVisibility(View.VISIBLE);
                    holder.ivMark.setBackgroundResource(R.anim.fram_play);
                    AnimationDrawable rocketAnimation = (AnimationDrawable) holder.ivMark.getBackground();
                    // 通过AnimationDrawable的start()方法来启动帧动画。
                    rocketAnimation.start();

                } else {
                    holder.LLItem.setBackgroundResource(R.drawable.listnews_selector_item);//直接设置
                    holder.ivMark.setVisibility(View.GONE);//gone:view不占位
                }

                // The checkbox state comes from selectList for this data position, not from the
                // recycled view's old state.
                seSelectCheckBox(holder.checkbSelect, position);//设置复选框view状态 内容

            }
            return convertView;
        }

        private class ViewHolder {
            LinearLayout LLItem;
            TextView newstitle;
            TextView newsCommentnum;
            ImageView newsCommentnumPic;
            TextView tvListenNum;//听过人数
            ImageView ivMark;
            CheckBox checkbSelect;//复选框
        }
    }

    // 同步listennews
    public static void updateSelectList(Context context) {//注意同步顺序
        // Rebuilds selectList from scratch, one entry per newsList item in the same order, so
        // indexes stay aligned after any list change.
        selectList.clear();//当列表变化时先清空selectlist
        if (selectList != null && newsList != null) {
            // 如果类对象和sharepreference文件有内容,则更新
            NNewsBean nnewsBean;
            SharedPreferences sp = context.getSharedPreferences(
                    CommonData.SP_LISTENNEWS, Activity.MODE_PRIVATE);//听新闻sp
            String ids = sp.getString(CommonData.KEY_LISTENNEWS_MYIDS,//听新闻sp key
                    null);
            for (int i = 0; i < newsList.size(); i++) {
                nnewsBean = (NNewsBean) newsList.get(i);
                String newId = nnewsBean.getId().toString();
                // 判断是否更新,并返回一个对应类对象
                if (ids != null) {
                    // Stored ids have the form ",id1,id2,", and matching ",id," avoids partial
                    // hits: ",12,345," contains ",12," but not ",2,". A missing string marks every
                    // item unticked.
                    selectList.add(ids.contains("," + newId + ","));
                } else {
                    selectList.add(false);
                }
            }
        }
    }

    /**
     * 根据是否编辑模式来决定是否显示选择代表
     *
     * @param checkBox
     * @param postion
     */
    public void seSelectCheckBox(CheckBox checkBox, int postion) {
        // The checkbox is shown only in select mode; normal mode hides it with GONE.
        if (activityMode == SELECT_MODE) {//选新闻模式
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(selectList.get(postion));
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * 听新闻选新闻点击时，同步更新到sp文件 当类对象发生变化时修改sp
     *
     * @param postion 当前点击的列表postion
     */
    public void updateMyIdsSP(int postion) {
        if (selectList != null && newsList != null) {
            // 如果类对象和sharepreference文件有内容,则更新
            SharedPreferences sp = aContext.getSharedPreferences(
                    CommonData.SP_LISTENNEWS, Activity.MODE_PRIVATE);
            NNewsBean nnewsBean = (NNewsBean) newsList.get(postion);
            String newId = nnewsBean.getId().toString();
            String ids = sp.getString(CommonData.KEY_LISTENNEWS_MYIDS,
                    null);
            // selectList already holds the new state. Ticking 7 with nothing stored gives ",7,";
            // ticking 9 then gives ",7,9,"; unticking 7 replaces ",7," with "," and leaves ",9,".
            // An id already present is not added twice.
            if (selectList.get(postion)) {
                if (ids != null) {//听新闻首页我听过ids总列表
                    if (!ids.contains("," + newId + ",")) {
                        ids = ids + newId + ",";
                    }
                } else {
                    ids = "," + newId + ",";
                }
            } else if (ids != null) {
                ids = ids.replace("," + newId + ",", ",");
            }
            Editor e = sp.edit();
            e.putString(CommonData.KEY_LISTENNEWS_MYIDS, ids);
            // commit writes synchronously, so updateSelectList reads the new string straight away.
            e.commit();
        }
    }

    /**
     * 转换NNewsBean列表到NewsAudioBean列表
     *
     * @param list
     * @return
     */
    public static List<NewsAudioBean> exchangeToNewsAudioList(
            List<BaseBean> list) {
        List<NewsAudioBean> fList = new ArrayList<NewsAudioBean>();
        // A null list gives null, not an empty list. Null beans are skipped, so if any entry is
        // null the result's indexes no longer line up with newsList.
        if (list == null) {
            fList = null;
        } else {
            NewsAudioBean audioBean;
            NNewsBean bean;
            for (int i = 0; i < list.size(); i++) {
                bean = (NNewsBean) list.get(i);//nnewsbean
                if (bean != null) {
                    audioBean = ExchangeBeanUtil.toNewsAudioBean(bean);
                    fList.add(audioBean);
                }
            }
        }
        return fList;
    }


    /**
     * Wires this fragment's UI updates into the shared list request; each load creates a new
     * instance, since an AsyncTask-style task runs only once.
     */
    private class GetNewsList extends GetNewsListService {

        public GetNewsList() {
            super(FragmentHelperListen.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {
                @Override
                public void onRequestServerBegin() {
                    // At request start the reload layout is hidden and the footer is switched to
                    // its loading state 1.
                    reLayoutReload.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(aContext, 1, loadingFooter);//更改显示状态
                }

                @Override
                public void onRequestServerEnd(Object result) {
                    // Call onRefreshComplete when the list has been refreshed.
                    mPullRefreshListView.onRefreshComplete();
                    reLayoutLoading.setVisibility(View.GONE);

                    ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
                    try {
                        if (result != null) {
                            JSONObject jsonObject = (JSONObject) result;
                            // A result of "1" means rows were returned; "2" is handled below as no
                            // more data.
                            if (UtilTools.getJSONString("result",
                                    jsonObject).equals("1")) {// 获取成功

                                // After a refresh the list is empty here, so the replace branch
                                // below runs and also updates the stored refresh time.
                                if (isClear) {
                                    newsList.clear();
                                }
                                // A non-empty list means load-more: rows are appended and the same
                                // adapter is kept. An empty list means first load or refresh: the
                                // parsed list replaces newsList and gets a new adapter.
                                if (newsList != null
                                        && newsList.size() != 0) {
                                    newsList.addAll(UtilTools.getListFromJSONArray(
                                            jsonObject.getJSONArray("list"),
                                            new NNewsBean(),
                                            NNewsBean.class));
                                    updateSelectList(aContext);
                                } else {
                                    // 第一次加载数据的时候
                                    newsList = UtilTools.getListFromJSONArray(
                                            jsonObject.getJSONArray("list"),
                                            new NNewsBean(),
                                            NNewsBean.class);
                                    updateSelectList(aContext);
                                    newsAdapter = new NewsAdapter(aContext, newsList);
                                    newmainlist.setAdapter(newsAdapter);
                                    // 更新上拉下拉刷新时间
                                    UtilTools
                                            .setStringSharedPreferences(
                                                    aContext,
                                                    CommonData.SPREFRESHTIME
                                                            + HelperListen,
                                                    CommonData.SPREFRESHTIME
                                                            + HelperListen,
                                                    DateHelper.getNow());

                                }
                                newsAdapter.notifyDataSetChanged();
                                // Compares the server's total with the rows held: allcount 20 with
                                // 16 loaded keeps the "more" footer (2), while 16 of 16 shows the
                                // finished footer (4).
                                if (jsonObject.getInt("allcount") > newsList
                                        .size()) {
                                    // 还有更多数据
                                    ViewTools.getMoreFooterView(aContext,
                                            2, loadingFooter);
                                } else {//加载完毕
                                    ViewTools.getMoreFooterView(aContext,
                                            4, loadingFooter);
                                }
                                // The player is set up only after newsList and the adapter are
                                // final for this load, because it reads both along with the title
                                // view.
                                onActivityLaunch();//放到请求网络结束后,因为initAudioPlayerView中的tvtitle值需要初始化过后才能赋值
                            } else if (UtilTools.getJSONString("result",
                                    jsonObject).equals("2")) {
                                // 没有更多数据了
                                ViewTools.getMoreFooterView(aContext, 4,
                                        loadingFooter);
                            }
                        } else {
                            // 获取失败后重新加载
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            if (newsList.size() <= 1) {
                                reLayoutReload.setVisibility(View.VISIBLE);
                            }

                        }
                    } catch (Exception e) {
                        // Any error while parsing or binding rolls back the page number the same
                        // way. Reload is offered only when fewer than two rows are cached, and a
                        // toast reports the failure.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (newsList.size() > 1) {//获取失败 list中有缓存数据
                            reLayoutReload.setVisibility(View.GONE);
                        } else {
                            reLayoutReload.setVisibility(View.VISIBLE);
                        }
                        ViewTools.showShortToast(aContext, "获取数据失败");
                        e.printStackTrace();
                    }

                }
            });
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super; the result of MyListenNewsActivity is not read here, and
        // onResume reloads the ticks instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示音频播放的引导
     */
    public void showGuideAudio() {
        // The flag stays false until the user dismisses this guide, so the guide keeps being
        // scheduled on each launch until then.
        boolean isFirstIn = UtilTools.getBooleanSharedPreferences(aContext,
                CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_AUDIOLISTEN,
                false);
        if (!isFirstIn) {
            guideHandler = new Handler();
            guideHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    addFeatureGuideAudio();
                }
            }, 1000);
        }
    }

    /**
     * 给主Activity添加引导层
     */

    private void addFeatureGuideAudio() {
        // Dismisses any overlay that is already up, so the two guides never stack.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ImageView iv = new ImageView(getActivity());
        iv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        // Loaded through the image loader with in-sample scaling, which reduces the decoded size
        // of the full-screen image.
        imageLoader.displayImage(
                "drawable://2130837714", iv,
                builder.build());
        popupWindow = new PopupWindow(iv, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Anchored on activityTopbar only to get a window token; CENTER with MATCH_PARENT size
        // covers the whole screen.
        popupWindow.showAtLocation(activityTopbar, Gravity.CENTER, 0, 0);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the image closes the overlay and stores the flag, so showGuideAudio will
                // not schedule it again.
                popupWindow.dismiss();
                popupWindow = null;
                // 修改状态
                UtilTools.setBooleanSharedPreferences(aContext,
                        CommonData.SP_GUIDE_All,
                        CommonData.SP_GUIDE_AUDIOLISTEN, true);
            }
        });
    }


    /**
     * 显示引导图
     */
    public void showGuide() {
        // Same flow as showGuideAudio, but keyed on SP_GUIDE_EDIT, so each guide's dismissal is
        // tracked on its own.
        boolean isFirstIn = UtilTools.getBooleanSharedPreferences(aContext,
                CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_EDIT,
                false);
        if (!isFirstIn) {
            guideHandler = new Handler();
            guideHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    addFeatureGuide();
                }
            }, 1000);
        }
    }

    /**
     * 给主Activity添加引导层
     */

    private void addFeatureGuide() {
        // Dismisses any earlier overlay held in the shared popupWindow field before a new one is
        // made.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ImageView iv = new ImageView(getActivity());
        iv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        imageLoader.displayImage(
                "drawable://2130837718", iv,
                builder.build());
        popupWindow = new PopupWindow(iv, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(activityTopbar, Gravity.CENTER, 0, 0);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The overlay is cleared and the SP_GUIDE_EDIT flag is set, so this guide is not
                // shown again.
                popupWindow.dismiss();
                popupWindow = null;
                // 修改状态
                UtilTools.setBooleanSharedPreferences(aContext,
                        CommonData.SP_GUIDE_All,
                        CommonData.SP_GUIDE_EDIT, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (guideHandler != null) {
            // Removes a guide post that has not run yet, so no popup is built after the view is
            // gone.
            guideHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an overlay the user never tapped; otherwise it would stay attached to a window
        // that no longer exists.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
