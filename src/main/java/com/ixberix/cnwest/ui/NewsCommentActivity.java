/*
 * Shows the comment threads of one news item in a pull-to-refresh list, and lets a logged-in user
 * post a comment or reply, vote a comment up and copy its text. A refresh resets paging to page 1
 * and fetches the newest threads. When that page succeeds it fires a second request for
 * recommended threads, which are inserted at the head of the same shared list the adapter renders.
 * Load-more advances pageIndex and appends, stepping the index back when the request fails. The
 * comment last tapped is held in currentCommBean; it drives the quick-action menu and the parent
 * id of a posted reply.
 */
package com.ixberix.cnwest.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask.RequestServerListener;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.bean.NCommentBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.PointUtil;
import com.solsano.own.request.AddCommentRequest;
import com.solsano.own.request.AddSupportCommentRequest;
import com.solsano.own.request.GetCommentService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.ActionItem;
import com.solsano.own.view.QuickAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class NewsCommentActivity extends BaseActivity {

    /**
     * Page currently loaded. onRefreshData resets it to 1, and onLoadMore increments it before
     * sending. GetCommentlist decrements it again when that request fails, so the next attempt
     * asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * A refresh sets this true and a load-more sets it false. Both list callbacks read it after
     * their request returns to decide whether to empty the lists first, so they see whatever the
     * most recent call set.
     */
    private boolean isClear = false;
    private boolean isFirstLoad = false;

    /**
     * Action ids given to the quick-action items; the menu's click listener compares against them
     * to choose vote, copy or reply.
     */
    private final static int ID_DING = 1;
    private final static int ID_COPY = 2;
    private final static int ID_RPLY = 3;
    /**
     * Popup shown over a tapped comment text; built once in initQuickAction and reused for every
     * row.
     */
    private QuickAction mQuickAction;

    private String newsId;
    private String newsTitle;
    private Intent intent;
    /**
     * The list the adapter renders. Each element is one thread: a list of NCommentBean whose last
     * element is the comment shown at top level, with the earlier ones drawn as quoted floors. Hot
     * threads occupy its first entries once GetHotCommentlist has inserted them.
     */
    private List<List<BaseBean>> AllCommentsList = null;
    /**
     * Recommended threads from the latest hot request. Its size tells the adapter which row gets
     * the newest-section header.
     */
    private List<List<BaseBean>> AllHotCommentsList = null;
    /**
     * Threads parsed from a comment page when AllCommentsList is empty, collected here and then
     * appended to AllCommentsList.
     */
    private List<List<BaseBean>> AllNewsCommentsList = null;

    private ImageView btnLeft;
    private EditText etComConetnt;

    private PullToRefreshListView mPullRefreshListView;
    /**
     * rlreload is the retry panel, rlloading the overlay hidden once any comment response arrives,
     * and rldatahint the hint shown when no thread is loaded.
     */
    private RelativeLayout rlreload, rlloading, rldatahint;

    private ListView commentListView;
    private CommentAdapter commentAdapter;

    private ImageButton btnReply, btnCancel, btnAddCom;

    /**
     * Panel holding the input and the send and cancel buttons. It is opened for a new comment or a
     * reply, and closed by cancel, by a successful post or by any touch on the list.
     */
    private LinearLayout includeReply;
    private RelativeLayout loadingFooter;

    /**
     * Feature-guide overlay. The field is kept so an older overlay can be dismissed before a new
     * one is shown, and when the activity is destroyed.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens. When the keyboard does appear, the
        // window is resized, so the reply panel above it stays in view.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Attaches the adapter to AllCommentsList. It reads commentListView and the lists assigned
        // in initView and initData, so those must already be set when this runs.
        initBindData();

        // First load of page 1, started as soon as the screen is created.
        onRefreshData();

        initQuickAction();

        btnLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The back arrow just closes this screen.
                aContext.finish();
            }
        });

        // Retry after a failed load: shows the loading overlay again and restarts from page 1,
        // clearing whatever was loaded.
        rlreload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                rlloading.setVisibility(View.VISIBLE);
                onRefreshData();
            }
        });

        // Tapping the footer and reaching the last item both call onLoadMore, so either one can
        // request the next page.
        loadingFooter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onLoadMore();
            }
        });

        mPullRefreshListView
                .setOnRefreshListener(new OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        onRefreshData();
                    }
                });
        // Any touch on the list updates the pull header's last-updated label from the time saved
        // under a per-news key after the last successful load. A fixed label is used if no time
        // was saved. It also hides the keyboard and closes the reply panel. Returning false leaves
        // the event to the list, so scrolling and pulling still work.
        commentListView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String oldRefreshTime = UtilTools.getStringSharedPreferences(
                        aContext, CommonData.SPREFRESHTIME + "comment"
                                + newsId, CommonData.SPREFRESHTIME + "comment"
                                + newsId, "从未刷新");
                mPullRefreshListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(
                                DateHelper.cntTimeDifference(oldRefreshTime,
                                        "前"));
                InputMethodManager imm = (InputMethodManager) NewsCommentActivity.this
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComConetnt.getWindowToken(), 0);
                includeReply.setVisibility(View.GONE);
                return false;
            }
        });

        mPullRefreshListView
                .setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        onLoadMore();
                    }
                });

        // Opens the panel for a top-level comment. Clearing currentCommBean here makes the send
        // handler leave out parentid. A user who is not logged in gets a confirm dialog instead,
        // whose positive button opens LoginActivity.
        btnReply.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!UtilTools.isLogin()) {
                    ViewTools.showConfirm(aContext, "", "请登录后评论并赢取积分",
                            "登录", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    Intent Intent1 = new Intent(aContext,
                                            LoginActivity.class);
                                    startActivity(Intent1);

                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }

                            });
                } else {
                    currentCommBean = null;
                    includeReply.setVisibility(View.VISIBLE);
                    includeReply.requestFocus();
                    // toggleSoftInput flips the keyboard state rather than forcing it open. It
                    // relies on the keyboard being hidden at this point, which the list touch and
                    // cancel handlers try to ensure.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // Cancel hides the keyboard and the panel but leaves the typed text in place, so reopening
        // the panel shows the same draft.
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) NewsCommentActivity.this
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComConetnt.getWindowToken(), 0);
                includeReply.setVisibility(View.GONE);
                includeReply.setFocusable(false);
            }
        });

        // Posting needs a login and an input for which validateDataIsNull returns false. The body
        // carries the user id and name, the stored coordinate and address, the news id and title,
        // and the text. parentid is added only when currentCommBean is set, which turns the post
        // into a reply to that comment.
        btnAddCom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (UtilTools.isLogin()) {
                    if (!ViewTools.validateDataIsNull(aContext, etComConetnt,
                            "评论内容")) {
                        JSONObject params = new JSONObject();
                        try {
                            LoginUserBean loginAccount = mApp.getLoginUserBean();
                            params.put("userid", loginAccount.getUserid());
                            params.put("name", loginAccount.getUsername());
                            params.put("coordinate",
                                    CommonStaticData.LOCATION_COORDINATE);

                            params.put("location",
                                    CommonStaticData.LOCATION_ADDRESS);
                            params.put("newsid", newsId);
                            params.put("newstitle", newsTitle);
                            params.put("content", etComConetnt.getText()
                                    .toString());

                            if (currentCommBean != null) {
                                params.put("parentid",
                                        currentCommBean.getId());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The request starts before the panel closes. The send button stays
                        // unclickable until AddOneComment's listener re-enables it, so a second
                        // tap cannot send the same text again while the first post is pending.
                        new AddOneComment().execute(params);
                        InputMethodManager imm = (InputMethodManager) NewsCommentActivity.this
                                .getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                etComConetnt.getWindowToken(), 0);
                        btnAddCom.setClickable(false);
                        includeReply.setVisibility(View.GONE);
                    }

                } else {
                    ViewTools.showConfirm(aContext, "", "登录后才能发表评论哦!",
                            "去登录", "不需要",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0,
                                        int arg1) {
                                    Intent Intent1 = new Intent(aContext,
                                            LoginActivity.class);
                                    startActivity(Intent1);
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int arg1) {
                                    dialog.dismiss();
                                }
                            });
                }

            }
        });
    }

    @Override
    protected void initData() {
        // The starting intent must carry both extras; calling toString on an absent one throws
        // before the lists are created.
        intent = getIntent();
        newsId = intent.getSerializableExtra(CommonData.INTENT_NEWS_ID)
                .toString();
        newsTitle = intent.getSerializableExtra(CommonData.INTENT_NEWS_TITLE)
                .toString();

        // The three lists are created once here. Later code clears and refills them in place, so
        // every adapter built over AllCommentsList sees the same instance.
        AllCommentsList = new ArrayList<List<BaseBean>>();
        AllNewsCommentsList = new ArrayList<List<BaseBean>>();
        AllHotCommentsList = new ArrayList<List<BaseBean>>();
    }

    /**
     * Builds the popup offered when comment text is tapped. Every branch reads currentCommBean,
     * which the adapter's tap handlers set in the same click that shows the popup, before any item
     * can be picked.
     */
    public void initQuickAction() {
        ActionItem nextItem = new ActionItem(ID_DING, "顶",
                getResources().getDrawable(R.drawable.ic_add));
        ActionItem prevItem = new ActionItem(ID_COPY, "复制",
                getResources().getDrawable(R.drawable.ic_accept));
        ActionItem searchItem = new ActionItem(ID_RPLY, "回复",
                getResources().getDrawable(R.drawable.ic_up));
        mQuickAction = new QuickAction(this);
        mQuickAction.addActionItem(nextItem);
        mQuickAction.addActionItem(prevItem);
        mQuickAction.addActionItem(searchItem);
        mQuickAction
                .setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                    @Override
                    public void onItemClick(QuickAction quickAction, int pos,
                            int actionId) {
                        // addCommentId both checks and records the id. A first vote is therefore
                        // stored locally before the request is sent, and a repeat only shows a
                        // toast.
                        if (actionId == ID_DING) {
                            if (addCommentId(aContext,
                                    currentCommBean.getId().toString())) {

                                ViewTools.showLongToast(aContext, "您已经顶过此条跟帖了...");
                            } else {
                                JSONObject params = new JSONObject();
                                try {
                                    params.put("id", currentCommBean.getId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                new AddSurpportComment().execute(params);
                            }
                        } else if (actionId == ID_COPY) {
                            // Uses the older plain-text ClipboardManager API. The toast is chosen
                            // after reading the clipboard text back.
                            ClipboardManager clipboardManager = (ClipboardManager) aContext
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(currentCommBean
                                    .getContent());
                            if (clipboardManager.getText().toString() != null)
                                ViewTools.showShortToast(aContext, "复制成功");
                            else
                                ViewTools.showShortToast(aContext, "复制失败");
                        } else if (actionId == ID_RPLY) {
                            // A reply from the menu keeps currentCommBean, so the send handler
                            // adds that comment's id as parentid. Without a login, the same
                            // confirm dialog as the reply button is shown.
                            if (!UtilTools.isLogin()) {
                                ViewTools.showConfirm(aContext, "", "请登录后评论并赢取积分",
                                        "登录", "取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                Intent Intent1 = new Intent(
                                                        aContext,
                                                        LoginActivity.class);
                                                startActivity(Intent1);

                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                            }

                                        });
                            } else {
                                includeReply.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Inflates the layout and looks up every view the handlers use. initBindData and all
        // listeners registered in onCreate rely on these fields being set.
        setContentView(R.layout.activity_comment);

        btnLeft = ((ImageView) findViewById(R.id.btnLeft));
        btnLeft.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvCenterTitle)).setText("评论");

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Turns off the library's pull indicator on this list.
        mPullRefreshListView.setShowIndicator(false);
        rlreload = (RelativeLayout) findViewById(R.id.rlreload);
        rlloading = (RelativeLayout) findViewById(R.id.rlloading);
        rldatahint = (RelativeLayout) findViewById(R.id.rldatahint);
        commentListView = mPullRefreshListView.getRefreshableView();
        // Creates the footer with state 2. The request listeners later update the same view in
        // place with states 1, 2 and 4.
        loadingFooter = ViewTools.getMoreFooterView(aContext,
                2, loadingFooter);

        commentListView.addFooterView(loadingFooter);
        btnReply = (ImageButton) findViewById(R.id.btnReply);
        btnCancel = (ImageButton) findViewById(R.id.btnCancel);
        includeReply = (LinearLayout) findViewById(R.id.includeReply);
        btnAddCom = (ImageButton) findViewById(R.id.btnAddCom);
        etComConetnt = (EditText) findViewById(R.id.etComConetnt);
    }

    private void initBindData() {
        commentAdapter = new CommentAdapter(aContext, AllCommentsList);
        commentListView.setAdapter(commentAdapter);
    }

    /**
     * Full reload: back to page 1, with isClear telling the response handler to empty every list
     * before adding. Each page asks for 8 threads with hasfloor 1. The matching hot request is
     * sent from GetCommentlist only after this page succeeds.
     */
    public void onRefreshData() {
        pageIndex = 1;
        isClear = true;
        isFirstLoad = true;
        JSONObject params = new JSONObject();
        try {
            params.put("newsid", newsId);
            params.put("pageindex", pageIndex);
            params.put("hasfloor", 1);
            params.put("pagesize", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new GetCommentlist().execute(params);
    }

    /**
     * Asks for recommended threads with isrecommend 1 and no paging fields. GetHotCommentlist puts
     * the result ahead of the newest threads.
     */
    public void LoadHotCom() {
        JSONObject params = new JSONObject();
        try {
            params.put("newsid", newsId);
            params.put("hasfloor", 1);
            params.put("isrecommend", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new GetHotCommentlist().execute(params);
    }

    /**
     * pageIndex is advanced before the request. For example, if page 2 fails, GetCommentlist steps
     * the index back to 1, so the next load-more asks for page 2 again. isClear false makes the
     * response append instead of replace.
     */
    public void onLoadMore() {
        isClear = false;
        isFirstLoad = false;
        JSONObject params = new JSONObject();
        try {
            pageIndex++;
            params.put("newsid", newsId);
            params.put("hasfloor", 1);
            params.put("pageindex", pageIndex);
            params.put("pagesize", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new GetCommentlist().execute(params);
    }

    // Returns true if this comment id was already recorded; otherwise records it.
    public boolean addCommentId(Context aContext, String newsid) {
        // Ids are kept in one comma-delimited string with a comma on both sides of each id, so the
        // check for ",12," cannot match id 112. For example, ",5," plus id 7 becomes ",5,7,".
        // Callers pass comment ids despite the parameter name.
        boolean isCollected = false;
        SharedPreferences sp = aContext.getSharedPreferences(
                CommonData.SPNOTIFYSETTINGNAME, 0);
        String ids = sp.getString(CommonData.COMMENTID, null);
        if (ids != null) {
            if (ids.contains("," + newsid + ",")) {
                return true;
            } else {
                // Once the stored string is longer than 200 characters, it restarts from ","
                // before the new id is appended. All earlier records are dropped at that point, so
                // an old comment can be voted on again.
                if (ids.length() > 200) {
                    ids = ",";
                }
                ids += newsid + ",";
            }
        } else {
            ids = "," + newsid + ",";
        }
        Editor e = sp.edit();
        e.putString(CommonData.COMMENTID, ids);
        // commit writes synchronously, so a second tap right after this sees the id.
        e.commit();
        // isCollected is never changed, so reaching this line always returns false after the id is
        // recorded.
        return isCollected;
    }

    /**
     * Each time the window gains focus, the guide is shown again until its flag has been stored in
     * shared preferences.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus
                && !UtilTools.getBooleanSharedPreferences(aContext,
                        CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_COMMENT,
                        false)) {
            addFeatureGuide();
        }
    }

    /**
     * Shows a full-screen image overlay anchored to lltopView. Tapping it dismisses it and stores
     * the guide flag, so onWindowFocusChanged stops showing it. An earlier overlay is dismissed
     * first because focus can be gained several times before the user taps.
     */
    private void addFeatureGuide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ImageView iv = new ImageView(this);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(lp);
        iv.setScaleType(ScaleType.FIT_XY);

        // In-sample scaling lets the image loader decode the guide image at a reduced size before
        // it is stretched with FIT_XY.
        Builder builder = new DisplayImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        imageLoader.displayImage("drawable://2130837715", iv,
                builder.build());

        popupWindow = new PopupWindow(iv, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation((View) findViewById(R.id.lltopView), Gravity.CENTER,
                0, 0);

        iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                UtilTools.setBooleanSharedPreferences(aContext,
                        CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_COMMENT,
                        true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the overlay so its window does not outlive the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Renders each thread as one row. The thread's last comment is the top-level entry with name,
     * text and vote count, and the earlier comments are drawn as nested quoted floors inside
     * main_linearLayout.
     */
    public class CommentAdapter extends BaseAdapter {
        private Context context;
        private int pad = 5;
        private List<List<BaseBean>> strings;

        public CommentAdapter(Context context, List<List<BaseBean>> strings) {
            this.context = context;
            this.strings = strings;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return strings != null ? strings.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return strings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows inflate the item layout and cache its views in a ViewHolder. Recycled rows
            // reuse the holder from the tag, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_comment_all, null);
                holder.rlCommentMark = (RelativeLayout) convertView
                        .findViewById(R.id.rlCommentMark);
                holder.layout = (LinearLayout) convertView
                        .findViewById(R.id.main_linearLayout);
                holder.ll_dingview = (LinearLayout) convertView
                        .findViewById(R.id.ll_dingview);
                holder.tvCommentMark = (TextView) convertView
                        .findViewById(R.id.tvCommentMark);
                holder.tvUserName = (TextView) convertView
                        .findViewById(R.id.tvUserName);
                holder.tvContent = (TextView) convertView
                        .findViewById(R.id.tvContent);
                holder.tvDingNum = (TextView) convertView
                        .findViewById(R.id.tvDingNum);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each thread must hold at least one comment, since the top-level entry is read at
            // index size-1.
            List<BaseBean> list = strings.get(position);

            final NCommentBean lastBean = (NCommentBean) list.get(list.size() - 1);
            // Section headers. With h hot threads at the head of the list, row 0 gets the hot
            // header and row h the newest header; for example, h = 2 puts headers on rows 0 and 2.
            // Without hot threads, only row 0 is marked newest.
            if (AllHotCommentsList != null && AllHotCommentsList.size() != 0) {
                if (position == 0) {
                    holder.rlCommentMark.setVisibility(View.VISIBLE);
                    holder.tvCommentMark.setText("最热评论");
                } else if (position == AllHotCommentsList.size()) {
                    holder.rlCommentMark.setVisibility(View.VISIBLE);
                    holder.tvCommentMark.setText("最新评论");
                } else {
                    holder.rlCommentMark.setVisibility(View.GONE);
                }
            } else {
                if (position == 0) {
                    holder.rlCommentMark.setVisibility(View.VISIBLE);
                    holder.tvCommentMark.setText("最新评论");
                } else {
                    holder.rlCommentMark.setVisibility(View.GONE);
                }
            }
            holder.tvUserName.setText(lastBean.getName());
            holder.tvContent.setText(lastBean.getContent());
            holder.tvDingNum.setText(NStringTools.GetResultString(lastBean
                    .getSupport().toString(), "0") + "顶");
            // A recycled row may still hold another thread's floors, so the container is always
            // emptied first. With two or more comments, one nested tree rooted at index size-2 is
            // added.
            if (list.size() >= 2) {
                holder.layout.removeAllViews();
                holder.layout.addView(add(context, list.size() - 2, pad, list));
            } else {
                holder.layout.removeAllViews();
            }
            // Listeners are set again on every bind because a recycled row now shows a different
            // lastBean. The vote goes through addCommentId, just like the menu's vote item.
            holder.ll_dingview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addCommentId(aContext, lastBean.getId().toString())) {

                        ViewTools.showLongToast(aContext, "您已经顶过此条跟帖了...");
                    } else {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("id", lastBean.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new AddSurpportComment().execute(params);
                    }

                }
            });
            // Shows the quick-action popup at the tapped text and makes this row's top-level
            // comment the target of the picked action.
            holder.tvContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mQuickAction.show(view);
                    currentCommBean = lastBean;
                }
            });

            return convertView;
        }

        /**
         * Builds the floors recursively. The block for index i holds the block for i-1, then its
         * own name, floor and text, so index 0 is innermost and appears first. For a thread of 3
         * comments, the row shows comment 2, and add(1) returns a frame holding a frame for floor
         * 1 followed by floor 2.
         */
        private LinearLayout add(final Context context, final int i,
                final int pad, List<BaseBean> list) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            LinearLayout layout = (LinearLayout) mInflater.inflate(
                    R.layout.item_comment_single, null);
            TextView name = (TextView) layout.findViewById(R.id.tvUserName);
            TextView page = (TextView) layout.findViewById(R.id.tvFloor);
            TextView comment = (TextView) layout.findViewById(R.id.tvContent);

            final NCommentBean commentBean = (NCommentBean) list.get(i);

            name.setText((commentBean).getName());
            // Floor labels count from 1, so index 0 shows as floor 1.
            page.setText(i + 1 + "");
            comment.setText((commentBean).getContent());
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // The frame background follows night mode, which is read from aContext on each call.
            if (UtilTools.getNightMode(aContext)) {
                linearLayout.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.comment_bg_bound_night));
            } else {
                linearLayout.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.comment_bg_bound));
            }

            // Every nesting level adds pad pixels on each side, so deeper floors are inset
            // further.
            linearLayout.setPadding(pad, pad, pad, pad);
            // Each floor's text has its own tap target, so a reply or vote from the menu applies
            // to that floor's comment, not the row's top-level one.
            comment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mQuickAction.show(view);
                    currentCommBean = commentBean;
                }
            });
            if (i != 0) {
                linearLayout.addView(add(context, i - 1, pad, list));
            }

            linearLayout.addView(layout);
            return linearLayout;
        }

        private class ViewHolder {

            public TextView tvUserName, tvContent, tvDingNum, tvCommentMark;
            public LinearLayout ll_dingview;
            public RelativeLayout rlCommentMark;
            public LinearLayout layout;
        }
    }

    /**
     * Comment targeted by the quick-action menu and by a reply. null means a post is top-level.
     * Content taps set it and the reply button clears it.
     */
    NCommentBean currentCommBean;
    int clickNewitem;

    /**
     * Handles the post response. The send button is re-enabled whatever the outcome. Result "1"
     * shows a success toast, awards points through PointUtil, clears the input, closes the panel
     * and starts a list refresh. Result "2" shows the server's message, and "3" shows a generic
     * error toast. A null result only re-enables the button.
     */
    private class AddOneComment extends AddCommentRequest {

        public AddOneComment() {
            super(aContext, new RequestServerListener() {

                @Override
                public void onRequestServerBegin() {
                }

                @Override
                public void onRequestServerEnd(Object result) {
                    btnAddCom.setClickable(true);
                    if (result != null) {
                        JSONObject jsonObject = (JSONObject) result;
                        if (UtilTools.getJSONString("result", jsonObject)
                                .equals("1")) {
                            ViewTools.showShortToast(aContext, "添加评论成功");
                            if (UtilTools.isLogin()) {
                                PointUtil.addPoint(aContext, "留言");
                            }
                            includeReply.setVisibility(View.GONE);
                            etComConetnt.setText("");
                            // setRefreshing puts the list into its refresh state, which reaches
                            // the OnRefreshListener registered in onCreate and so onRefreshData,
                            // reloading page 1 so the new comment can appear.
                            mPullRefreshListView.setRefreshing();
                        }
                        if (UtilTools.getJSONString("result", jsonObject)
                                .equals("2")) {

                            ViewTools.showLongToast(aContext,
                                    UtilTools.getJSONString("message",
                                            jsonObject));
                        }
                        if (UtilTools.getJSONString("result", jsonObject)
                                .equals("3")) {
                            ViewTools.showShortToast(aContext, "服务器错误");
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the recommended-thread response. On result "1", each entry of "list" is parsed into
     * a reversed thread and collected in AllHotCommentsList. The whole hot list is then inserted
     * at the front of AllCommentsList, a fresh adapter is set, and the empty-data hint is updated.
     * Any parsing failure is caught and leaves the list as it was.
     */
    private class GetHotCommentlist extends GetCommentService {
        public GetHotCommentlist() {
            super(aContext, new RequestServerListener() {
                @Override
                public void onRequestServerBegin() {

                }

                @TargetApi(19)
                @Override
                public void onRequestServerEnd(Object result) {
                    if (result != null) {
                        try {
                            JSONObject jsonObject = (JSONObject) result;
                            if (UtilTools.getJSONString("result", jsonObject)
                                    .equals("1")) {

                                // isClear still holds the value set by the refresh that led to
                                // this request, unless a load-more ran in between.
                                if (isClear) {
                                    AllHotCommentsList.clear();
                                }
                                JSONArray arrayObjects = jsonObject
                                        .getJSONArray("list");
                                for (int i = 0; i < arrayObjects.length(); i++) {
                                    arrayObjects.get(i);
                                    List<BaseBean> commentList = UtilTools
                                            .getListFromJSONArray(
                                                    new JSONArray(arrayObjects
                                                            .get(i).toString()),
                                                    new NCommentBean(),
                                                    NCommentBean.class);
                                    // After reversal, the thread's last element is the comment
                                    // getView shows at top level, and the rest become floors in
                                    // the order add() draws them.
                                    Collections.reverse(commentList);
                                    AllHotCommentsList.add(commentList);
                                }

                                // Inserting ahead of the threads already loaded is what makes the
                                // adapter's newest header at position AllHotCommentsList.size()
                                // fall on the first newest thread.
                                AllCommentsList.addAll(0, AllHotCommentsList);

                                // A new adapter over the same list replaces the old one. Rebinding
                                // also resets the list's scroll position.
                                commentAdapter = new CommentAdapter(aContext,
                                        AllCommentsList);
                                commentListView.setAdapter(commentAdapter);
                                commentAdapter.notifyDataSetChanged();

                                if (AllCommentsList != null
                                        && AllCommentsList.size() != 0) {
                                    rldatahint.setVisibility(View.GONE);
                                } else {
                                    rldatahint.setVisibility(View.VISIBLE);
                                }

                            }
                            if (UtilTools.getJSONString("result", jsonObject)
                                    .equals("2")) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles comment pages for both refresh and load-more. At the start it hides the retry panel
     * and switches the footer to state 1. When done, it parses the threads into AllCommentsList,
     * starts the hot request on page 1, and picks the footer state from the server's allcount.
     * Null results and exceptions roll pageIndex back.
     */
    private class GetCommentlist extends GetCommentService {
        public GetCommentlist() {
            super(aContext, new RequestServerListener() {
                @Override
                public void onRequestServerBegin() {
                    rlreload.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(aContext, 1,
                            loadingFooter);
                }

                @SuppressLint("NewApi")
                @Override
                public void onRequestServerEnd(Object result) {
                    // Every response, good or bad, ends the pull animation, hides the loading
                    // overlay and resets the footer to state 2 before the result is examined.
                    mPullRefreshListView.onRefreshComplete();
                    rlloading.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(aContext,
                            2, loadingFooter);
                    try {
                        if (result != null) {
                            JSONObject jsonObject = (JSONObject) result;
                            if (UtilTools.getJSONString("result", jsonObject)
                                    .equals("1")) {

                                // Saves the current time under the per-news key that the list's
                                // touch listener reads for the last-updated label.
                                UtilTools.setStringSharedPreferences(aContext,
                                        CommonData.SPREFRESHTIME + "comment"
                                                + newsId,
                                        CommonData.SPREFRESHTIME + "comment"
                                                + newsId, DateHelper.getNow());

                                // On a refresh, all three lists are emptied. Hot threads are
                                // refilled by the request that starts below.
                                if (isClear) {
                                    AllCommentsList.clear();
                                    AllNewsCommentsList.clear();
                                    AllHotCommentsList.clear();
                                }

                                // Only page 1 triggers the hot request, so recommended threads are
                                // fetched once per refresh and never on load-more.
                                if (pageIndex == 1) {
                                    LoadHotCom();
                                }

                                // If the list already has rows, as on a load-more, the page's
                                // threads are appended directly. If not, they are collected in
                                // AllNewsCommentsList and then added. Either way they follow any
                                // rows already present.
                                if (AllCommentsList != null
                                        && AllCommentsList.size() != 0) {


                                    JSONArray arrayObjects = jsonObject
                                            .getJSONArray("list");
                                    for (int i = 0; i < arrayObjects.length(); i++) {
                                        arrayObjects.get(i);
                                        List<BaseBean> commentList = UtilTools
                                                .getListFromJSONArray(
                                                        new JSONArray(
                                                                arrayObjects
                                                                        .get(i)
                                                                        .toString()),
                                                        new NCommentBean(),
                                                        NCommentBean.class);
                                        Collections.reverse(commentList);
                                        AllCommentsList.add(commentList);
                                    }
                                } else {
                                    AllNewsCommentsList.clear();
                                    JSONArray arrayObjects = jsonObject
                                            .getJSONArray("list");
                                    for (int i = 0; i < arrayObjects.length(); i++) {
                                        arrayObjects.get(i);
                                        List<BaseBean> commentList = UtilTools
                                                .getListFromJSONArray(
                                                        new JSONArray(
                                                                arrayObjects
                                                                        .get(i)
                                                                        .toString()),
                                                        new NCommentBean(),
                                                        NCommentBean.class);
                                        Collections.reverse(commentList);
                                        AllNewsCommentsList.add(commentList);
                                    }

                                    AllCommentsList
                                            .addAll(AllNewsCommentsList);

                                }

                                commentAdapter.notifyDataSetChanged();

                                // The footer stays at state 2 while the server's allcount exceeds
                                // the loaded rows, and becomes 4 otherwise. For example, allcount
                                // 20 with 16 rows keeps 2, and 16 of 16 gives 4. The size counts
                                // every row, including hot threads already inserted.
                                if (jsonObject.getInt("allcount") > AllCommentsList
                                        .size()) {
                                    ViewTools.getMoreFooterView(
                                            aContext,
                                            2,
                                            loadingFooter);
                                } else {
                                    ViewTools.getMoreFooterView(
                                            aContext,
                                            4,
                                            loadingFooter);
                                }
                                if (AllCommentsList != null
                                        && AllCommentsList.size() != 0) {
                                    rldatahint.setVisibility(View.GONE);
                                } else {
                                    rldatahint.setVisibility(View.VISIBLE);
                                }
                            }
                            // A result of "2" sets the footer straight to state 4, with no list
                            // change.
                            if (UtilTools.getJSONString("result", jsonObject)
                                    .equals("2")) {
                                ViewTools.getMoreFooterView(aContext,
                                        4,
                                        loadingFooter);
                            }

                        } else {
                            // A null result undoes the page advance. The retry panel appears only
                            // when at most one row is loaded, so a failed load-more leaves the
                            // existing list in view.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            if (AllCommentsList.size() <= 1) {
                                rlreload.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // Parsing or cast failures take the same rollback. The retry panel is
                        // hidden when more than one row exists, and a failure toast is shown.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (AllCommentsList.size() > 1) {
                            rlreload.setVisibility(View.GONE);
                        } else {
                            rlreload.setVisibility(View.VISIBLE);
                        }
                        ViewTools.showShortToast(aContext, "获取数据失败");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Handles the vote response. Result "1" shows a "+1" toast and starts a refresh through
     * setRefreshing, so the updated count is reloaded from page 1. Result "2" shows the server's
     * message, and "3" a generic error toast. The id stays recorded locally whatever the outcome.
     */
    private class AddSurpportComment extends AddSupportCommentRequest {
        public AddSurpportComment() {
            super(aContext, new RequestServerListener() {

                @Override
                public void onRequestServerBegin() {
                }

                @Override
                public void onRequestServerEnd(Object result) {
                    if (result != null) {
                        JSONObject jsonObject = (JSONObject) result;
                        if (UtilTools.getJSONString("result", jsonObject)
                                .equals("1")) {
                            ViewTools.showShortToast(aContext, "+1");
                            mPullRefreshListView.setRefreshing();
                        }

                        if (UtilTools.getJSONString("result", jsonObject)
                                .equals("2")) {
                            ViewTools.showShortToast(aContext, UtilTools
                                    .getJSONString("message", jsonObject));
                        }
                        if (UtilTools.getJSONString("result", jsonObject)
                                .equals("3")) {
                            ViewTools.showShortToast(aContext, "服务器错误");
                        }
                    }
                }
            });
        }
    }
}
