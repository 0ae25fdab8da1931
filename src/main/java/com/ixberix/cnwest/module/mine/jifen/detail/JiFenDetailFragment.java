/*
 * Shows one points-redeemable good and drives its redemption. The host passes the good id through
 * setId. initCommonView builds the presenter and content adapter; initView then wires the list,
 * refresh, video delegate and EventBus and requests the details. The details are requested again
 * on each resume and on pull-to-refresh. The presenter answers through onJiFenDetails, which fills
 * the texts, the thumbnail pager, section visibility and the redeem button, whose behavior depends
 * on button_type and login state. Confirming a redemption calls getUserJiFen, answered by
 * onGoodChange or fail, while the static canJump throttle guards repeated taps.
 */
package com.ixberix.cnwest.module.mine.jifen.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.WebActivity;
import com.ixberix.cnwest.adapter.ImageAdapter;
import com.ixberix.cnwest.adapter.NewsHotDetailAdapter;
import com.ixberix.cnwest.bean.JiFenDetailGood;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.bean.NewsHotDetailContentBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.eventbus.PicSearchEvent;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.module.mine.jifen.ticket.TicketDetailActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.widget.image.GlideImageLoader;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.MyDialog;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the JiFenDetailUi callback target for the presenter, the click listener for the back
 * button, and the adapter's custom listener for play and picture taps.
 */
@SuppressWarnings("ALL")
public class JiFenDetailFragment extends BaseFragment implements View.OnClickListener, JiFenDetailUi, OnCustomClickListener {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.rl_duihuan)
    RelativeLayout rl_duihuan;
    @BindView(R.id.ll_duihuan)
    LinearLayout ll_duihuan;
    @BindView(R.id.tv_duihuan_info)
    TextView tv_duihuan_info;
    @BindView(R.id.ll_chanpin)
    LinearLayout ll_chanpin;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.pb)
    RelativeLayout pb;

    @BindView(R.id.ll_guize)
    LinearLayout ll_guize;
    @BindView(R.id.tv_guize_info)
    TextView tv_guize_info;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;
    @BindView(R.id.tv_duihuan)
    TextView tv_duihuan;
    @BindView(R.id.tv_zhuanqu)
    TextView tv_zhuanqu;
    @BindView(R.id.tv_jifen_num)
    TextView tv_jifen_num;
    @BindView(R.id.tv_my_jifen)
    TextView tv_my_jifen;
    @BindView(R.id.ll_des)
    LinearLayout ll_des;
    @BindView(R.id.tv_des_info)
    TextView tv_des_info;
    /**
     * Pull-to-refresh wrapper created in initView; each refresh re-requests the details and
     * onJiFenDetails closes it when the answer arrives.
     */
    private SmartRefresh smartRefresh;


    /**
     * Video playback helper bound to the content adapter; it is null until initView runs, hence
     * the checks in onPause and on the play tap.
     */
    private ListVideoDelegate mDelegate;
    @BindView(R.id.full_view)
    ImageView full_view;
    @BindView(R.id.tv_page_num)
    TextView tv_page_num;
    @BindView(R.id.iv_watcher)
    ImageWatcher iv_watcher;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Built only when the details carry thumbnails; onPicChange reads its data as the list of
     * images to browse.
     */
    private ImageAdapter imageAdapter;

    @BindView(R.id.vp_recommend)
    ViewPager vp_recommend;

    /**
     * Created in initCommonView; onResume skips its request while this is still null.
     */
    private JiFenDetailPresenter jiFenDetailPresenter;
    private NewsHotDetailAdapter newsDetailAdapter;


    private boolean canRefresh = true;


    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Good id sent with every details request; it stays 0 unless setId runs before initView issues
     * the first request.
     */
    private int id = 0;
    SparseArray<ImageView> imageGroupList = new SparseArray<>();
    /**
     * Content image URLs, cleared and refilled from content_imgs on each details answer and handed
     * to the adapter's picture holder.
     */
    List<String> imageUrl = new ArrayList<>();
    /**
     * Parsed Uri form of imageUrl, rebuilt alongside it in the same order.
     */
    List<Uri> imageUri = new ArrayList<>();

    /**
     * Viewer from ImageWatcherHelper for tapped content pictures; the bound iv_watcher separately
     * shows thumbnail galleries.
     */
    private com.github.ielse.imagewatcher.ImageWatcher iwHelper;

    /**
     * Pauses any playing video when the screen leaves the foreground; the delegate may not exist
     * yet.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mDelegate != null) {
            mDelegate.getmPlayer().pause();
        }

    }

    public JiFenDetailFragment() {
        super(R.layout.frg_good_detail);
    }


    /**
     * Re-requests the details each time the screen returns, so the balance and button state are
     * refreshed after coming back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (jiFenDetailPresenter != null) {
            jiFenDetailPresenter.getDepartmentDetails(id);
        }
    }

    /**
     * Must be called before initView's first request; a later call only takes effect at the next
     * resume or refresh.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Builds the presenter and content adapter that initView uses, so this has to run first; it
     * also prepares the two image viewers.
     */
    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        jiFenDetailPresenter = new JiFenDetailPresenter(this);
        newsDetailAdapter = new NewsHotDetailAdapter(getContext(), new ArrayList<>());
        newsDetailAdapter.setTextSmall();
        newsDetailAdapter.setListener(this);


        iv_watcher.setShowHeight();
        iwHelper = ImageWatcherHelper.with(getActivity())
                .setLoader(new GlideImageLoader())
                .create();
    }


    /**
     * Handles taps inside the content list by view id. A play icon starts that item's video url
     * through the delegate, and a picture opens in the helper viewer.
     */
    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.iv_play:
                if (mDelegate != null) {
                    String playurl = ((NewsHotDetailContentBean) newsDetailAdapter.getItem(position)).getValue().getUrl();
                    mDelegate.onItemClick(position, playurl);
                }

                break;
            case R.id.iv_pic:
                final Uri uri = Uri.parse(((NewsHotDetailContentBean) newsDetailAdapter.getItem(position)).getValue().getUrl());
                List<Uri> tp = new ArrayList<>();
                tp.add(uri);
                // The viewer maps index 0 to the tapped view as the only thumbnail, matching the
                // one-item Uri list, so it opens from that view.
                SparseArray<ImageView> iAll = new SparseArray<>();
                iAll.append(0, (ImageView) v);
                iwHelper.show((ImageView) v, iAll, tp);

                break;

        }
    }

    /**
     * Shows a single URL in the bound watcher, using it as both the default and the only item.
     */
    public void showImageMenu(int position, String url) {
        List<String> strings = new ArrayList<>();
        strings.add(url);
        showPics(url, strings);
    }


    /**
     * Brings the watcher above its sibling views first so it is not hidden under the scroll
     * content.
     */
    public void showPics(String defaultUrl, List<String> urls) {
        iv_watcher.bringToFront();
        iv_watcher.show(defaultUrl, urls);
    }

    /**
     * Relies on newsDetailAdapter and jiFenDetailPresenter from initCommonView. It registers with
     * EventBus here, which onDestroy undoes, and issues the first details request only after the
     * list, refresh and video delegate exist.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        iv_back.setOnClickListener(this);


        rv.setLayoutManager(new LinearLayoutManager(this.getContext()));
        rv.setAdapter(newsDetailAdapter);

        // The activity runs full screen, so the top bar is pushed down by the status bar height to
        // sit below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        layoutParams.setMargins(0, Constants.STATUS_BAR_HEIGHT, 0, 0);
        rl_top.setLayoutParams(layoutParams);

        // The handler reacts only to arg1 109. In that case it clears authorization cookies and
        // the current user, posts LogoutEvent and starts LoginActivity; other values are ignored.
        SignUtils.createRefreshToken(new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.arg1) {
                    case 109:// 退出登录并跳转登录页
                        ShareSDK.removeCookieOnAuthorize(true);
                        ProjectApplication.setCurrentUser(null);
                        EventBus.getDefault().post(new LogoutEvent());
                        IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                        break;
                }
            }
        });
        // The loading overlay stays visible until the first details answer hides it.
        list_loding_base.setVisibility(View.VISIBLE);
        smartRefresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh));
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                jiFenDetailPresenter.getDepartmentDetails(id);
            }
        });

        // The delegate plays videos for the adapter's items within rootView, with thumbnails off
        // and full_view as its full-screen target.
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), this.getActivity(), newsDetailAdapter,
                rootView);
        mDelegate.setEnableThumb(false);
        mDelegate.setFull_view(full_view);
        MyViewUtil.setViewRatio(getContext(), vp_recommend, 375, 300);


        jiFenDetailPresenter.getDepartmentDetails(id);


    }


    /**
     * Back finishes the host activity. The redeem-area case opens the ticket screen without a
     * ticket extra, subject to the one-second throttle.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_duihuan:
                if (canJump()) {
                    intent.setClass(getContext(), TicketDetailActivity.class);
                    IntentUtil.startIntent(getContext(), intent);
                } else {
                    ToastUtil.showToast("你点击的太快啦！");
                }

                break;
        }
    }

    /**
     * Runs on every answer, so each UI setting here is reapplied, except the content list, which
     * is filled once.
     */
    @Override
    public void onJiFenDetails(JiFenDetailGood detailsBean) {
        canRefresh = true;
        // When the bound views are null, the answer is dropped after canRefresh is reset.
        if (list_loding_base == null) {
            return;
        }
        list_loding_base.setVisibility(View.GONE);
        smartRefresh.close();
        // A null answer only hides the loading and refresh states, then falls through to the
        // login-based visibility below.
        if (detailsBean != null) {
            imageUri.clear();
            imageUrl.clear();
            imageUrl.addAll(detailsBean.getContent_imgs());
            for (String uri : imageUrl) {
                imageUri.add(Uri.parse(uri));
            }
            newsDetailAdapter.setPicHolder(imageGroupList, imageUrl);


            //标题
            tv_name.setText(detailsBean.getName());
            tv_duihuan_info.setText(detailsBean.getPay_rule());
            tv_guize_info.setText(detailsBean.getRule());
            tv_from.setText(detailsBean.getSubtitle());


            if (detailsBean.getThumbs() != null) {
                imageAdapter = new ImageAdapter(detailsBean.getThumbs(), getContext());
                vp_recommend.setAdapter(imageAdapter);

                vp_recommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The modulo keeps the label within 1..size for any page index; with 3
                        // thumbnails, position 4 gives 4 % 3 + 1 = 2, shown as 2/3.
                        int a = position % detailsBean.getThumbs().size() + 1;
                        tv_page_num.setText(a + "/" + detailsBean.getThumbs().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });

                // A single thumbnail needs no counter, so the counter is hidden; with more
                // thumbnails the label starts at 1.
                if (detailsBean.getThumbs().size() > 1) {
                    tv_page_num.setText(1 + "/" + detailsBean.getThumbs().size());
                } else {
                    tv_page_num.setVisibility(View.INVISIBLE);
                }
            }
            tv_jifen.setText(detailsBean.getCost_integral() + "积分");
            tv_jifen_num.setText(detailsBean.getOwner_integral() + "");


            // Button_type 0 means redeemable. Values 0, 1 and 2 each replace the click listener;
            // any other value leaves the previous background, text and listener in place.
            if (detailsBean.getButton_type() == 0) { //立即兑换
                rl_duihuan.setBackgroundResource(R.drawable.shape_online_top);
                tv_duihuan.setText("立即兑换");
                tv_zhuanqu.setVisibility(View.GONE);

                rl_duihuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canJump()) {
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("是否花费" + detailsBean.getCost_integral() + "积分兑换该商品？");
                            // The prefix before the cost is 4 characters, so bold and color run
                            // from index 4 over the cost plus its two-character unit; a cost of
                            // 200 gives length 5, a span from 4 to 9.
                            builder.setSpan(new StyleSpan(Typeface.BOLD), 4, (detailsBean.getCost_integral() + "积分").length() + 4,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fdcd00")), 4,
                                    (detailsBean.getCost_integral() + "积分").length() + 4,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            SpannableStringBuilder builder_yes = new SpannableStringBuilder();
                            builder_yes.append("确认");
                            builder_yes.setSpan(new ForegroundColorSpan(Color.parseColor("#fdcd00")), 0, 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            SpannableStringBuilder builder_no = new SpannableStringBuilder();
                            builder_no.append("取消");
                            builder_no.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            new MyDialog();
                            MyDialog.showConfirm(getContext(), builder, "", builder_yes, builder_no,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The progress stays shown until onGoodChange or fail
                                            // hides it; the request uses the good's uuid, not the
                                            // numeric id.
                                            pb.setVisibility(View.VISIBLE);
                                            ToastUtil.showToast("请求中...");
                                            jiFenDetailPresenter.getUserJiFen(detailsBean.getUuid());
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                        }
                    }
                });
            }
            // Button_type 1 branches on login. A logged-in user sees a grey look, and a tap opens
            // the points-rule page in WebActivity; otherwise the button becomes a login prompt.
            if (detailsBean.getButton_type() == 1) { //积分不足
                if (ProjectApplication.getCurrentUser() != null) {
                    rl_duihuan.setBackgroundColor(Color.parseColor("#E2E2E2"));
                    tv_duihuan.setText("积分不足");
                    tv_zhuanqu.setVisibility(View.VISIBLE);
                    rl_duihuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (canJump()) {
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("title", "积分规则");
                                intent.putExtra("url", "http://portal.example/app/member/integral/rule");
                                IntentUtil.startIntent(getContext(), intent);
                            }
                        }
                    });
                } else {    //未登录
                    tv_duihuan.setText("立即登陆");
                    tv_zhuanqu.setVisibility(View.GONE);
                    rl_duihuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (canJump()) {
                                ToastUtil.showToast("登录账号,体验更多功能");
                                Intent intent = new Intent(JiFenDetailFragment.this.getActivity(), LoginActivity.class);
                                IntentUtil.startIntent(JiFenDetailFragment.this.getActivity(), intent);
                            }
                        }
                    });
                }
            }
            // Button_type 2 means out of stock; taps only show a toast and bypass the throttle.
            if (detailsBean.getButton_type() == 2) {    //库存不足
                rl_duihuan.setBackgroundColor(Color.parseColor("#E2E2E2"));
                tv_duihuan.setText("库存不足");
                tv_zhuanqu.setVisibility(View.GONE);
                rl_duihuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast("商品库存不足");
                    }
                });
            }

            // Each section is shown only when its switch equals 1; any other value hides it.
            if (detailsBean.getDescription_switch() == 1) {
                ll_des.setVisibility(View.VISIBLE);
                tv_des_info.setText(detailsBean.getDescription());
            } else {
                ll_des.setVisibility(View.GONE);
            }
            if (detailsBean.getPay_rule_switch() == 1) {
                ll_duihuan.setVisibility(View.VISIBLE);
            } else {
                ll_duihuan.setVisibility(View.GONE);
            }
            if (detailsBean.getRule_switch() == 1) {
                ll_guize.setVisibility(View.VISIBLE);
            } else {
                ll_guize.setVisibility(View.GONE);
            }
            if (detailsBean.getContent_switch() == 1) {
                ll_chanpin.setVisibility(View.VISIBLE);
            } else {
                ll_chanpin.setVisibility(View.GONE);
            }


            // Content blocks are added only while the adapter is empty, so later refreshes neither
            // append duplicates nor update changed content.
            if (this.newsDetailAdapter.getData() == null || this.newsDetailAdapter.getData().size() <= 0) {
                this.newsDetailAdapter.addAllData(detailsBean.getContent());
            }
        }

        // Runs even for a null answer: the own-points label and number appear only for a logged-in
        // user.
        if (ProjectApplication.getCurrentUser() != null) {
            tv_my_jifen.setVisibility(View.VISIBLE);
            tv_jifen_num.setVisibility(View.VISIBLE);
        } else {
            tv_my_jifen.setVisibility(View.GONE);
            tv_jifen_num.setVisibility(View.GONE);
        }

    }


    /**
     * EventBus subscriber that shows event.url as the default image among the current thumbnail
     * URLs from imageAdapter.
     */
    @Subscribe
    public void onPicChange(PicSearchEvent event) {
        showPics(event.url, imageAdapter.getData());
    }


    /**
     * Handles the redemption answer by hiding the progress shown after the confirm dialog and
     * opening the ticket screen with the good as the "ticket" extra.
     */
    @Override
    public void onGoodChange(JiFenTicketDetailGood good) {

        pb.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("ticket",good);
        intent.setClass(getContext(), TicketDetailActivity.class);
        IntentUtil.startIntent(getContext(), intent);
    }


    /**
     * Failure path for requests: hides that progress and shows the message as a toast.
     */
    @Override
    public void fail(String errorMsg) {

        pb.setVisibility(View.GONE);
        ToastUtil.showToast(errorMsg);

    }

    /**
     * The timestamp is static, so the throttle is shared by every instance and button. It returns
     * true only if more than 1000 ms have passed since the last accepted tap, and records that
     * tap. If a tap is accepted at 5000, a tap at 5600 is rejected (600 ms) and the timestamp
     * stays 5000, so a tap at 6100 passes (1100 ms).
     */
    public static boolean canJump() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;


    /**
     * Releases the player and detaches the delegate, which initView created, before unregistering
     * from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDelegate.getmPlayer() != null) {
            mDelegate.getmPlayer().pause();
            mDelegate.getmPlayer().release();
            mDelegate.detach();
        }

        EventBus.getDefault().unregister(this);

    }

    /**
     * 显示异常页面点击后的逻辑
     */
    @Override
    public void onErrorClick() {

    }

}
