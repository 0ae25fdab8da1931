/*
 * Shows one account's profile page. The header shows an avatar or initial, a verification badge
 * and counts, and below it is a two-column grid of works that two spinners filter by state and
 * type and that pages on scroll. Every load goes through presenter.getDepartmentDetails(org, type,
 * state, page), and the reply reaches onDepartmentDetails, which uses mPage to choose between
 * rebuilding the page and appending to it. The callbacks share mOrgId, mPage and the
 * newType/newState/realType/realState filter fields. Bottom sheets list the user's accounts,
 * fetched once through GetUserAccountData and cached. EventBus registration in initCommonView is
 * undone in onDestroy.
 */
package com.ixberix.qidian.module.mine.myart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.qidian.adapter.MenuBillAdapter;
import com.ixberix.qidian.adapter.art.ArtItemAdapter;
import com.ixberix.qidian.adapter.art.ZuoPinSpinnerAdapter;
import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsNoticeBean;
import com.ixberix.cnwest.bean.SpinnerBean;
import com.ixberix.cnwest.bean.TopicDetailsBean;
import com.ixberix.cnwest.bean.UserAcountBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.PicEvent;
import com.ixberix.qidian.eventbus.UpdateEvent;
import com.ixberix.cnwest.module.home.news.search.NewsSearchActivity;
import com.ixberix.qidian.module.mine.detail.ArtDetailsPagerFragment;
import com.ixberix.qidian.module.mine.detail.ArtDetailsUi;
import com.ixberix.qidian.module.mine.usecase.GetUserAccountData;
import com.ixberix.cnwest.util.CircleImageView;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.recycleView.InnerRecyclerView;
import com.ixberix.cnwest.widget.skin.SkinTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 机构号Activity
 */
public class MyArtDetailsActivity extends BaseSlideCloseActivity implements ArtDetailsUi, OnCustomClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.bj)
    SkinTextView bj;
    @BindView(R.id.tv_name)
    SkinTextView tvName;
    @BindView(R.id.tv_bjl)
    SkinTextView tvBjl;
    @BindView(R.id.tv_des)
    SkinTextView tvDes;
    @BindView(R.id.tv_type)
    SkinTextView tvType;
    @BindView(R.id.tv_title)
    SkinTextView tvTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_sl)
    SkinTextView tvSl;
    @BindView(R.id.rl_fensi)
    RelativeLayout rl_fensi;
    @BindView(R.id.rl_fagao)
    RelativeLayout rl_fagao;
    @BindView(R.id.tv_ly)
    SkinTextView tvLy;
    @BindView(R.id.sp)
    SmartRefreshLayout sp;
    @BindView(R.id.rl_top_bg)
    RelativeLayout rl_top_bg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.tv_fagao_num)
    TextView tv_fagao_num;
    @BindView(R.id.tv_fensi_num)
    TextView tv_fensi_num;
    @BindView(R.id.tv_during_time)
    TextView tvDurignTime;

    @BindView(R.id.zhuangtai_spinner)
    Spinner zhuangtai_spinner;
    @BindView(R.id.zuopin_spinner)
    Spinner zuopin_spinner;
    //头部图标
    @BindView(R.id.tv_photo)
    TextView tv_photo;

    /**
     * Menu sheet built by showMenu. Each call replaces it, so its click handlers and onPause
     * always reach the latest sheet.
     */
    private BottomSheetDialog bottomSheetDialog;
    @BindView(R.id.rv)
    InnerRecyclerView mRv;
    private MyArtDetailsPresenter presenter;
    private SmartRefresh smartRefresh;

    private int height;
    /**
     * Type names from the last page-1 reply, one per entry of bean.getList(), in the same order as
     * the fragments built from them.
     */
    private List<String> data = new ArrayList<>();
    private ArtItemAdapter newsListAdapter;
    /**
     * Filled in onDepartmentDetails with one ArtDetailsPagerFragment per entry of data.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //业务号ID
    private int mOrgId;
    /**
     * Page last requested. When it is 1 the next reply rebuilds the header and grid, and above 1
     * the reply is appended; onBottomReach raises it and every reset sets it back to 1.
     */
    private int mPage = 1;

    /**
     * Account picker sheet shared by showHaoSelect and showMenuSelect; their confirm handlers
     * dismiss it through this field.
     */
    private BottomSheetDialog selectBottomSheetDialog;

    private int keyid;
    private String name;
    /**
     * First list of the last page-1 reply; its getTotal() caps paging in onBottomReach.
     */
    private TopicDetailsBean.ListBean topicBean;
    /**
     * Null until the first page-1 reply arrives; the app bar listener and the header click check
     * it before use.
     */
    private DepartmentDetailsBean.OrgInfoBean orgInfo;

    @BindView(R.id.night_bg)
    View night_bg;
    @BindView(R.id.iv_magic_bg)
    ImageView iv_magic_bg;
    /**
     * Loading overlay shown by initView and hidden by onDepartmentDetails or fail.
     */
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;
    /**
     * Full-screen picture viewer opened by PicEvent and given the first chance to handle back
     * presses.
     */
    @BindView(R.id.iv_watcher)
    ImageWatcher imageWatcher;
    @BindView(R.id.iv_renzheng)
    ImageView iv_renzheng;


    /**
     * Registers for EventBus early, so UpdateEvent and PicEvent reach the page. Both branches hide
     * the navigation bar and go full screen with dark status bar text; night mode changes only the
     * navigation bar color.
     */
    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        //设置 沉浸式状态栏模式
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarColor(R.color.t373737)
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarColor(R.color.white)
                    .fullScreen(true)
                    .init();
        }
    }

    /**
     * Reloads page 1 with default filters (type 0, state 999) after an update elsewhere. An event
     * id of 0 keeps the current org. The presenter check skips events that arrive before getData
     * has created it.
     */
    @Subscribe
    public void onUpdateEvent(UpdateEvent event) {
        if (presenter != null) {
            newType = 0;
            newState = 999;
            realType = 0;
            realState = 999;
            if (event.id != 0) {
                mOrgId = event.id;
            }
            mPage = 1;
            presenter.getDepartmentDetails(mOrgId, newType, newState, 1);
        }
    }

    /**
     * Hands the page's layout resource to BaseSlideCloseActivity.
     */
    public MyArtDetailsActivity() {
        super(R.layout.activity_my_art_details);
    }

    /**
     * Sets up the collapsing header, reads the org id from the intent, prepares the grid, starts
     * the first load and wires pull-to-refresh.
     */
    @Override
    protected void getData() {
        if (ProjectApplication.isInNightMode()) {
            night_bg.setVisibility(View.VISIBLE);
        } else {
            night_bg.setVisibility(View.GONE);
        }
        // The offset i is 0 when fully expanded and grows more negative as the bar collapses.
        // Until it passes 180dp, for example i equal to -100dp in pixels, the header look is kept:
        // transparent toolbar, no title, menu background image. Beyond 180dp, once orgInfo is
        // loaded, the toolbar turns opaque with the org name and the back and search icons switch
        // to their selected state. If orgInfo is still null there, nothing changes.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (i > -DensityUtil.dip2px(180)) {
                tvTitle.setText("");
                toolbar.setBackgroundResource(R.color.transparent);
                ivBack.setSelected(false);
                ivSearch.setSelected(false);
                iv_magic_bg.setBackgroundResource(R.drawable.art_main_menu_bg);
            } else if (orgInfo != null) {
                iv_magic_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                tvTitle.setText(orgInfo.getName());
                if (ProjectApplication.isInNightMode()) {
                    toolbar.setBackgroundResource(R.color.t373737);
                } else {
                    toolbar.setBackgroundResource(R.color.common_background);
                }
                ivBack.setSelected(true);
                ivSearch.setSelected(true);
            }

        });
        // -1 marks a missing extra, and mOrgId then keeps its field default 0. For example, an
        // intent carrying only mpAcountId=5 gives mOrgId 5 before the orgId extra below is read.
        int mpAcountId = getIntent().getIntExtra("mpAcountId", -1);
        presenter = new MyArtDetailsPresenter(this);
        if (mpAcountId != -1) {
            mOrgId = mpAcountId;
        }
        LogUtil.d("--- orgId = " + mpAcountId);
        //加一个补偿，用于覆盖顶部
        toolbar.setPadding(0, Constants.STATUS_BAR_HEIGHT, 0, 0);
        // The header background is 236dp plus the status bar height, so it reaches up under the
        // full-screen status bar just as the toolbar padding above does.
        MyViewUtil.setViewLayoutParams(rl_top_bg, 0, DensityUtil.dip2px(236) + Constants.STATUS_BAR_HEIGHT);
        // mOrgId is assigned from the "orgId" extra, defaulting to the value left by the
        // "mpAcountId" check above.
        mOrgId = getIntent().getIntExtra("orgId", mOrgId);
        initRecyclerView();
        // Opens ChangeArtActivity with the org's name, id as a string, description and avatar.
        // Taps before the first reply are ignored because orgInfo is still null.
        rl_top_bg.setOnClickListener(v -> {
            if (orgInfo == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(MyArtDetailsActivity.this, ChangeArtActivity.class);
            intent.putExtra("artName", orgInfo.getName());
            intent.putExtra("artId", orgInfo.getId() + "");
            intent.putExtra("artDes", orgInfo.getDescription());
            intent.putExtra("artAvatar", orgInfo.getAvatar());
            IntentUtil.startIntent(MyArtDetailsActivity.this, intent);
        });
        // First load uses the default filters (type 0, state 999) and page 1, which matches
        // mPage's initial value.
        presenter.getDepartmentDetails(mOrgId, newType, newState, 1);
        // Wraps the SmartRefreshLayout; onDepartmentDetails and fail close it when a reply or
        // error arrives.
        smartRefresh = new SmartRefresh(sp);
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets filters and page exactly as onUpdateEvent does, then
                // reloads the same org.
                newType = 0;
                newState = 999;
                realType = 0;
                realState = 999;
                mPage = 1;
                presenter.getDepartmentDetails(mOrgId, newType, newState, 1);
            }
        });
    }

    /**
     * Account data cached after the first successful GetUserAccountData call; the tvType click and
     * the ll_qiehuan click both reuse it.
     */
    private UserAcountBean userAcountBean;

    /**
     * Builds the menu sheet from account data. The header shows the first account's avatar and
     * name, and every button gets that account's id as its media account id, so the first account
     * in getMpAccount() is the one the buttons act for. Both branches read index 0, so the account
     * list needs at least one entry.
     */
    public void showMenu(UserAcountBean data) {
        View inflate = View.inflate(this, R.layout.dia_sheet_main_menu, null);
        RecyclerView rv_common = inflate.findViewById(R.id.rv_common);
        ImageView iv_icon = inflate.findViewById(R.id.iv_icon);
        TextView tv_icon_title = inflate.findViewById(R.id.tv_icon_title);
        TextView tv_qiehuan = inflate.findViewById(R.id.tv_qiehuan);
        TextView tv_wenti = inflate.findViewById(R.id.tv_wenti);
        TextView tv_chuangzuo = inflate.findViewById(R.id.tv_chuangzuo);
        // With more than one account the first is also marked attentive, so a picker opened from
        // this menu starts with the current account selected.
        if (data.getMpAccount() != null && data.getMpAccount().size() > 1) {
            tv_qiehuan.setVisibility(View.VISIBLE);
            MyGlideUtils.loadIv(this, data.getMpAccount().get(0).getAvatar(), iv_icon);
            tv_icon_title.setText(data.getMpAccount().get(0).getAtName());
            data.getMpAccount().get(0).setAttentive(true);
            for (int i = 0; i < data.getButtonList().size(); i++) {
                data.getButtonList().get(i).setMediaAccountId(data.getMpAccount().get(0).getId() + "");
            }
        } else {
            tv_qiehuan.setVisibility(View.GONE);
            MyGlideUtils.loadIv(this, data.getMpAccount().get(0).getAvatar(), iv_icon);
            tv_icon_title.setText(data.getMpAccount().get(0).getAtName());
            for (int i = 0; i < data.getButtonList().size(); i++) {
                data.getButtonList().get(i).setMediaAccountId(data.getMpAccount().get(0).getId() + "");
            }
        }
        // The Q&A entry gets its jump target only when the reply includes Q&A data.
        NewsListBean qaData = data.getQaData();
        if (qaData != null) {
            NewsListUtil.setNewsJumpWithSearchOrHome(tv_wenti, qaData, "", "");
        }
        // Whatever the branch above set, the switch entry ends hidden here while keeping its
        // layout space.
        tv_qiehuan.setVisibility(View.INVISIBLE);
        // The create entry only closes the sheet.
        tv_chuangzuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        // Switching opens the picker over the same account data and cancels this sheet.
        tv_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuSelect(data);
                bottomSheetDialog.cancel();
            }
        });
        rv_common.setLayoutManager(new LinearLayoutManager(this));
        bottomSheetDialog = new BottomSheetDialog(this, R.style.DialogTheme);
        // Without buttons the list gets no adapter and stays empty.
        if (data != null && data.getButtonList().size() > 0) {
            MenuBillAdapter playBillAdapter = new MenuBillAdapter(this, data.getButtonList());
            playBillAdapter.setPartentBill(bottomSheetDialog);
            rv_common.setAdapter(playBillAdapter);
        }
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
    }

    /**
     * Dismisses the menu sheet when the page leaves the foreground; the picker sheet is not
     * touched here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Account picker that switches the whole page. Tapping a row marks it attentive. Confirming
     * moves the marked account to the front, stores its id as both mOrgId and
     * ProjectApplication.nowAcountId, and reloads page 1 with the current filters.
     */
    public void showHaoSelect(UserAcountBean data) {
        View inflate = View.inflate(this, R.layout.dia_sheet_main_menu_select, null);
        RecyclerView rv_common = inflate.findViewById(R.id.rv_common);
        TextView tv_qiehuan = inflate.findViewById(R.id.tv_qiehuan);
        tv_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = mOrgId;
                // Moves the account marked attentive to the front with remove then add(0). For
                // example [A, B, C] with C marked becomes [C, A, B]. The entries before it shift
                // up one index, so the loop does not meet the moved entry again. id keeps the
                // current org if no entry is marked.
                for (int i = 0; i < data.getMpAccount().size(); i++) {
                    if (data.getMpAccount().get(i).isAttentive()) {
                        NewsNoticeBean newsNoticeBean = data.getMpAccount().get(i);
                        id = newsNoticeBean.getId();
                        data.getMpAccount().remove(i);
                        data.getMpAccount().add(0, newsNoticeBean);
                    }
                }
                selectBottomSheetDialog.dismiss();
                // mOrgId must change before the reload so later paging and refresh requests use
                // the new account.
                mOrgId = id;
                ProjectApplication.nowAcountId = id;
                mPage = 1;
                presenter.getDepartmentDetails(id, newType, newState, 1);
            }
        });
        rv_common.setLayoutManager(new LinearLayoutManager(this));
        selectBottomSheetDialog = new BottomSheetDialog(this, R.style.DialogTheme);
        if (data != null && data.getMpAccount().size() > 0) {
            MenuBillAdapter playBillAdapter = new MenuBillAdapter(this, data.getMpAccount());
            playBillAdapter.setPartentBill(selectBottomSheetDialog);
            rv_common.setAdapter(playBillAdapter);
            // Single choice. Tapping position 2 of four rows leaves only index 2 attentive, and
            // notifyDataSetChanged redraws every row so the old mark disappears.
            playBillAdapter.setListener(new OnCustomClickListener() {
                @Override
                public void onCustomerListener(View v, final int position) {
                    for (int i = 0; i < data.getMpAccount().size(); i++) {
                        if (i == position) {
                            data.getMpAccount().get(i).setAttentive(true);
                        } else {
                            data.getMpAccount().get(i).setAttentive(false);
                        }
                    }
                    playBillAdapter.notifyDataSetChanged();
                }

                @Override
                public void onErrorClick() {

                }
            });
        }
        selectBottomSheetDialog.setContentView(inflate);
        selectBottomSheetDialog.show();
    }

    /**
     * Same picker, reached from the menu's switch entry, but confirming does not reload the page.
     * It reorders the accounts and reopens showMenu, whose header and button account ids then
     * follow the newly chosen first account.
     */
    public void showMenuSelect(UserAcountBean data) {
        View inflate = View.inflate(this, R.layout.dia_sheet_main_menu_select, null);
        RecyclerView rv_common = inflate.findViewById(R.id.rv_common);
        TextView tv_qiehuan = inflate.findViewById(R.id.tv_qiehuan);
        tv_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same move-to-front reorder as in showHaoSelect.
                for (int i = 0; i < data.getMpAccount().size(); i++) {
                    if (data.getMpAccount().get(i).isAttentive()) {
                        NewsNoticeBean newsNoticeBean = data.getMpAccount().get(i);
                        data.getMpAccount().remove(i);
                        data.getMpAccount().add(0, newsNoticeBean);
                    }
                }
                selectBottomSheetDialog.dismiss();
                showMenu(data);
            }
        });
        rv_common.setLayoutManager(new LinearLayoutManager(this));
        selectBottomSheetDialog = new BottomSheetDialog(this, R.style.DialogTheme);
        if (data != null && data.getMpAccount().size() > 0) {
            MenuBillAdapter playBillAdapter = new MenuBillAdapter(this, data.getMpAccount());
            playBillAdapter.setPartentBill(selectBottomSheetDialog);
            rv_common.setAdapter(playBillAdapter);
            playBillAdapter.setListener(new OnCustomClickListener() {
                @Override
                public void onCustomerListener(View v, final int position) {
                    for (int i = 0; i < data.getMpAccount().size(); i++) {
                        if (i == position) {
                            data.getMpAccount().get(i).setAttentive(true);
                        } else {
                            data.getMpAccount().get(i).setAttentive(false);
                        }
                    }
                    playBillAdapter.notifyDataSetChanged();
                }

                @Override
                public void onErrorClick() {

                }
            });
        }
        selectBottomSheetDialog.setContentView(inflate);
        selectBottomSheetDialog.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loading overlay stays up until the first reply or error.
        list_loding_base.setVisibility(View.VISIBLE);
        //初始化状态，作品spinner
        stateAdapter = new ZuoPinSpinnerAdapter(stateDatas, this);
        typeAdapter = new ZuoPinSpinnerAdapter(typeDatas, this);
        zhuangtai_spinner.setAdapter(stateAdapter);
        zuopin_spinner.setAdapter(typeAdapter);
        // The first tap fetches account data, caches it and opens the menu; later taps reuse the
        // cache. On error only a toast appears and nothing is cached, so the next tap tries again.
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAcountBean == null) {
                    GetUserAccountData getTopicDetailsData = new GetUserAccountData();
                    UseCaseHandler.getInstance().execute(getTopicDetailsData, new GetUserAccountData.RequestValues(),
                            new UseCase.UseCaseCallback<GetUserAccountData.ResponseValues>() {
                                @Override
                                public void onSuccess(GetUserAccountData.ResponseValues response) {
                                    userAcountBean = response.getBean();
                                    showMenu(response.getBean());
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showToast("未获取用户发布信息");
                                }
                            });
                } else {
                    showMenu(userAcountBean);
                }
            }
        });
        // realState takes the previous filter and newState the chosen id, and a request is sent
        // only when they differ. For example, newState 999 followed by choosing an item with id 3
        // gives realState 999 and newState 3, and page 1 reloads. A reported selection equal to
        // the current filter, such as 999 while unfiltered, sends nothing.
        zhuangtai_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("data = " + stateDatas.get(position));
                SpinnerBean state = (SpinnerBean) stateDatas.get(position);
                ((ImageView) view.findViewById(R.id.iv_jiantou)).setVisibility(View.VISIBLE);
                // realState must be saved before newState is overwritten, or the comparison below
                // would always see equal values.
                realState = newState;
                newState = state.getId();
                if (newState != realState) {
                    mPage = 1;
                    presenter.getDepartmentDetails(mOrgId, newType, newState, mPage);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same change check for the type filter, whose unfiltered value is 0.
        zuopin_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("data = " + typeDatas.get(position));
                SpinnerBean type = (SpinnerBean) typeDatas.get(position);
                ((ImageView) view.findViewById(R.id.iv_jiantou)).setVisibility(View.VISIBLE);
                realType = newType;
                newType = type.getId();
                if (newType != realType) {
                    mPage = 1;
                    presenter.getDepartmentDetails(mOrgId, newType, newState, mPage);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private int mPosition = -1;

    /**
     * newState and newType are the filters sent with every request; realState and realType hold
     * the value before the last spinner change. 999 and 0 are the defaults that refresh and
     * UpdateEvent restore.
     */
    private int newState = 999;
    private int newType = 0;
    private int realState = 999;
    private int realType = 0;

    /**
     * Raw lists of SpinnerBean entries from the reply; the spinner listeners cast each entry back
     * to SpinnerBean.
     */
    private List stateDatas = new ArrayList<>();
    private List typeDatas = new ArrayList<>();

    private ZuoPinSpinnerAdapter stateAdapter;
    private ZuoPinSpinnerAdapter typeAdapter;
    private List<String> spinnerData = new ArrayList<>();

    /**
     * Dispatches the bound clicks by view id: back, search and account switch.
     */
    @OnClick({2131296658, 2131296865, 2131298162, 2131297111})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Search opens NewsSearchActivity with from set to hot.
            case R.id.iv_search:
                Intent intent = new Intent();
                intent.setClass(MyArtDetailsActivity.this, NewsSearchActivity.class);
                intent.putExtra("from", "hot");
                IntentUtil.startIntent(MyArtDetailsActivity.this, intent);
                break;
            // Account switch. The first use fetches account data, caches it and opens the picker;
            // on error only a toast appears.
            case R.id.ll_qiehuan:
                if (userAcountBean == null) {
                    GetUserAccountData getTopicDetailsData = new GetUserAccountData();
                    UseCaseHandler.getInstance().execute(getTopicDetailsData, new GetUserAccountData.RequestValues(),
                            new UseCase.UseCaseCallback<GetUserAccountData.ResponseValues>() {
                                @Override
                                public void onSuccess(GetUserAccountData.ResponseValues response) {
                                    userAcountBean = response.getBean();
                                    showHaoSelect(response.getBean());
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showToast("未获取用户发布信息");
                                }
                            });
                } else {
                    // Clears every mark so the picker opens with nothing selected. Confirming
                    // without a tap then keeps the current org in showHaoSelect.
                    for (int i = 0; i < userAcountBean.getMpAccount().size(); i++) {
                        userAcountBean.getMpAccount().get(i).setAttentive(false);
                    }
                    showHaoSelect(userAcountBean);
                }
                break;
        }
    }


    /**
     * Two-column grid with nested scrolling, so it scrolls together with the collapsing app bar.
     * At the bottom it asks for the next page while fewer items are loaded than topicBean's total.
     * For example, with a total of 45 and 20 loaded, ++mPage requests page 2; at 45 loaded it
     * stops.
     */
    private void initRecyclerView() {
        mRv.setNestedScrollingEnabled(true);
        mRv.setLayoutManager(new GridLayoutManager(this, 2));
        mRv.addOnScrollListener(new CustomRecyclerScrollListener(this) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                if (newsListAdapter != null && newsListAdapter.getData().size() < topicBean.getTotal()) {
                    // mPage is raised before the call, so when the reply arrives mPage is above 1
                    // and onDepartmentDetails takes the append path.
                    presenter.getDepartmentDetails(mOrgId, newType, newState, ++mPage);
                }
            }

        });
        // Grid starts empty, with likes hidden, and onDepartmentDetails fills it. Item clicks come
        // back to this page's empty onCustomerListener.
        newsListAdapter = new ArtItemAdapter(new ArrayList(), this);
        newsListAdapter.setOnCustomClickListener(this);
        newsListAdapter.setShowLike(false);
        mRv.setAdapter(newsListAdapter);
    }

    @Override
    public void onDepartmentDetails(DepartmentDetailsBean bean) {
        // Refresh indicator and loading overlay are closed on both the append and rebuild paths.
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        list_loding_base.setVisibility(View.GONE);
        // Pages after the first append the first list's news. Page 1 rebuilds the header,
        // spinners and fragments, and replaces the grid with the first list's news.
        if (mPage > 1) {
            newsListAdapter.addAllData(bean.getList().get(0).getNewsList());
        } else {
            mPage = 1;
            data.clear();
            orgInfo = bean.getOrgInfo();
            // Badge by mediaIsVerify: "0" hides it, while "1" and "2" show two different badge
            // images. Any other value leaves the badge as it was.
            if (TextUtils.equals(bean.getOrgInfo().getMediaIsVerify(), "0")) {
                iv_renzheng.setVisibility(View.GONE);
            }
            if (TextUtils.equals(bean.getOrgInfo().getMediaIsVerify(), "1")) {
                iv_renzheng.setVisibility(View.VISIBLE);
                iv_renzheng.setBackgroundResource(R.mipmap.iv_huang_renzheng);
            }
            if (TextUtils.equals(bean.getOrgInfo().getMediaIsVerify(), "2")) {
                iv_renzheng.setVisibility(View.VISIBLE);
                iv_renzheng.setBackgroundResource(R.mipmap.iv_lan_renzheng);
            }
            // Post count and follower rows are hidden when the reply lacks those values.
            if (orgInfo.getNewsCount() != null) {
                rl_fagao.setVisibility(View.VISIBLE);
                tv_fagao_num.setText(orgInfo.getNewsCount().getValue());
            } else {
                rl_fagao.setVisibility(View.GONE);
            }
            if (orgInfo.getSubscribeNum() != null) {
                rl_fensi.setVisibility(View.VISIBLE);
                tv_fensi_num.setText(orgInfo.getSubscribeNum().getValue());
            } else {
                rl_fensi.setVisibility(View.GONE);
            }

            // Without an avatar the first character of the name stands in for it, skipping leading
            // 《 marks. For example, "《Spring》" shows "S". An empty or null name leaves the earlier
            // text but still shows the letter view.
            if (TextUtils.isEmpty(orgInfo.getAvatar())) {
                if (orgInfo.getName() != null && orgInfo.getName().length() > 0) {
                    if (orgInfo.getName().startsWith("《")) {
                        String name = orgInfo.getName().replace("《", "");
                        tv_photo.setText(name.charAt(0) + "");
                    } else {
                        tv_photo.setText(orgInfo.getName().charAt(0) + "");
                    }
                }
                tv_photo.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.INVISIBLE);
            } else {
                Glide.with(this).load(orgInfo.getAvatar()).into(ivPhoto);
                tv_photo.setVisibility(View.INVISIBLE);
                ivPhoto.setVisibility(View.VISIBLE);
            }
            // Filter options come only from the first list in the reply.
            stateDatas.clear();
            typeDatas.clear();
            stateDatas.addAll(bean.getList().get(0).getStateList());
            typeDatas.addAll(bean.getList().get(0).getTypeList());
            stateAdapter.notifyDataSetChanged();
            typeAdapter.notifyDataSetChanged();
            // Spinner drop-downs open 44dp below their anchor.
            zhuangtai_spinner.setDropDownVerticalOffset(DensityUtil.dip2px(44));
            zuopin_spinner.setDropDownVerticalOffset(DensityUtil.dip2px(44));
            tvName.setText(orgInfo.getName());
            tvDes.setText(orgInfo.getDescription());
            // One type name per list, then one fragment per name, built with the org id, that
            // name, the matching list and the org's media openid.
            for (int i = 0; i < bean.getList().size(); i++) {
                data.add(bean.getList().get(i).getTypeName());
            }
            for (int i = 0; i < data.size(); i++) {
                ArtDetailsPagerFragment fragment = ArtDetailsPagerFragment.newInstance(mOrgId, data.get(i), bean.getList().get(i), orgInfo.getMediaOpenid());
                fragments.add(fragment);
            }
            // topicBean is refreshed so paging uses this reply's total. The grid is then cleared
            // and refilled with the first list's news.
            topicBean = bean.getList().get(0);
            newsListAdapter.getData().clear();
            newsListAdapter.addAllData(topicBean.getNewsList());
            newsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ArtDetailsUi callback after a follow succeeds: tvType's text and selected state switch to
     * followed.
     */
    @Override
    public void onSubscribe() {
        tvType.setText("已关注");
        tvType.setSelected(true);
        ToastUtil.showCenterToast("关注成功");
    }

    @Override
    public void onUnSubscribe() {
        tvType.setText("关注");
        tvType.setSelected(false);
        ToastUtil.showCenterToast("取消关注成功");
    }

    @Override
    public void fail(String error) {
        list_loding_base.setVisibility(View.GONE);
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        ToastUtil.showToast(error);
    }


    @Override
    public void onCustomerListener(View view, int mPosition) {
    }

    @Override
    public void onDepartmentDetails(DepartmentDetailsBean bean, boolean flag) {
    }

    @Override
    public void onErrorClick() {

    }

    /**
     * Shows the tapped picture with its URL list on top of the other views. The null check skips
     * the event when the viewer is not bound.
     */
    @Subscribe
    public void onPic(PicEvent event) {
        if (imageWatcher != null) {
            LogUtil.d("show Pic  =" + event.pic);
            List<String> lists = new ArrayList();
            lists.add(event.pic);
            imageWatcher.bringToFront();
            imageWatcher.show(event.pic, event.urls);
        }
    }


    @Override
    public void onBackPressed() {
        if (imageWatcher != null) {
            if (!imageWatcher.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
