/*
 * Shows two linked lists: a side list of top-level departments and a refreshable main list of the
 * selected department's children. The presenter loads the whole tree and calls showArea, which
 * replaces both lists. Tapping a department swaps the main list from that department's cached
 * children, with no new request. nowClassBean keeps the selection across reloads, and the side
 * adapter's current index tells the presenter which entry to expand. In pick mode a tapped child
 * is posted on EventBus and the screen closes; otherwise it opens details, and the follow button
 * asks the presenter to toggle following.
 */
package com.ixberix.cnwest.module.hotline.department;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.HotDepartmentAdapter;
import com.ixberix.cnwest.adapter.MoreSubscriptionAdapter;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.HotDepartmentBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;
import com.ixberix.cnwest.module.hotline.search.HotSearchActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionActivity;
import com.ixberix.cnwest.widget.ProgressButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentClassFragment extends BaseRefreshFragment<MoreSubscriptionAdapter> implements OnCustomClickListener, DepartmentClassContract.View {

    public static final String TAG = "SubscriptionClass";

    /**
     * Side list of top-level departments; its current index is the entry that a side-list refresh
     * expands again.
     */
    private HotDepartmentAdapter subMyClassAdapter;
    /**
     * Refresh wrapper for the side list, separate from the main list's mRefresh that getRefresh
     * builds.
     */
    private SmartRefresh classRefresh;
    private RecyclerView rv_class;
    private List list = new ArrayList();
    private TextView et_search;
    private DepartmentClassContract.Presenter mPresenter;
    private ImageView iv_back;
    /**
     * Selected department; null until the first showArea, which then picks one, while later calls
     * re-mark it by oid.
     */
    private HotDepartmentBean nowClassBean;

    private boolean isIssue;

    public DepartmentClassFragment() {
        super(R.layout.frg_hotline_department);
    }

    /**
     * isIssue turns on pick mode. It sets a hint on the adapter, changes the title, and makes row
     * taps post the chosen item and close the screen. It is kept in the arguments, so a fragment
     * the system re-creates keeps it.
     */
    public DepartmentClassFragment(boolean isIssue) {
        this();
        Bundle args = new Bundle();
        args.putBoolean("isIssue", isIssue);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument constructor sets no arguments, so pick mode then stays off.
        isIssue = getArguments() != null && getArguments().getBoolean("isIssue");
    }

    @Override
    protected MoreSubscriptionAdapter generateAdapter() {
        // Reads isIssue, so the base class must call this only after onCreate has set it.
        MoreSubscriptionAdapter adapter = new MoreSubscriptionAdapter(getContext(), new ArrayList<>());
        if (isIssue) {
            adapter.setHintFollower();
        }
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoading();
        // Registering makes any posted HotClassBean close this screen through onMessageEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        rv_class = (RecyclerView) findViewById(R.id.rv_class);
        et_search = (TextView) findViewById(R.id.et_search);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        LinearLayout ll_search = (LinearLayout) findViewById(R.id.ll_search);
        if (isIssue) {
            tv_title.setText("部门列表");
        }


        if (ProjectApplication.isInNightMode()) {
            ll_search.setBackgroundResource(R.drawable.shape_round_tf8f8f8_dark);
        } else {
            ll_search.setBackgroundResource(R.drawable.shape_round_tf8f8f8);

        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Search gets the source tag and the pick-mode flag, so it can behave the same way as this
        // screen.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HotSearchActivity.class);
                intent.putExtra("from","department");
                intent.putExtra("isIssue",isIssue);
                IntentUtil.startIntent(getContext(), intent);
            }
        });
        subMyClassAdapter = new HotDepartmentAdapter(getContext(), new ArrayList<>());
        rv_class.setAdapter(subMyClassAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_class.setLayoutManager(manager);
        // Wraps the sp_class layout for the side list; the main list uses sp through getRefresh.
        classRefresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp_class));
        subMyClassAdapter.setListener(new OnCustomClickListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                // Only the previous selection's flag is cleared here before nowClassBean moves to
                // the tapped entry and the side list is redrawn.
                HotDepartmentBean item = (HotDepartmentBean) subMyClassAdapter.getItem(position);
                if (nowClassBean != null) {
                    nowClassBean.setIsSelect(0);
                }
                nowClassBean = item;
                subMyClassAdapter.notifyDataSetChanged();
                showLoading();
                // The children come from the tree already loaded, so the presenter shows them at
                // once without a request.
                mPresenter.getSubscribeListByArea(item);
            }

            @Override
            public void onErrorClick() {

            }
        });

        classRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the refresh while a load is running; a refresh reloads the whole
                // department tree and shows the children of the selected department again.
                if (canRefresh()) {
                    mPresenter.getArea(subMyClassAdapter.getCurrent());
                }
            }
        });


        // First load: fetch the whole tree and expand entry 0.
        mPresenter.getArea(0);



    }

    /**
     * A null classRefresh counts as not refreshing, so this can be asked before initView creates
     * it.
     */
    protected boolean classCanLoadMore() {
        //是否不处于刷新状态

        boolean refreshing = classRefresh == null || !classRefresh.isRefreshing();
        //是否不处于加载更多
        boolean loadingMore = !subMyClassAdapter.isLoadingMore();
        //集合是否有数据
        boolean isNotEmpty = !subMyClassAdapter.getData().isEmpty();
        return refreshing && loadingMore && isNotEmpty;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because registration happens in initView, which may not have run for this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void showListData(List list, boolean isUserAction) {
        // Only a user-triggered load closes the footer and shows a toast on an empty page;
        // refreshComplete runs in every case before the base class shows the rows.
        if (isUserAction) {
            showLoadingFooter(false);
            if (list.size() == 0) {
                ToastUtil.showToast("没有更多部门了");
            }
        }
        refreshComplete();
        super.showListData(list, isUserAction);
    }

    @Override
    public void showNetError() {
        // Stops the refresh spinner before the base class shows its error state.
        refreshComplete();
        super.showNetError();
    }

    @Override
    protected void onRefreshData() {
        // Refresh shows the cached children of the current department again. Until a first load
        // has succeeded there is none, so the department tree is loaded as at the start.
        if (nowClassBean != null) {
            mPresenter.getSubscribeListByArea(nowClassBean);
        } else {
            mPresenter.getArea(0);
        }
    }

    @Override
    protected void onLoadMore() {
        // Fewer than 8 rows is taken as one incomplete page, so paging ends with a toast instead
        // of asking the presenter; for example, 5 rows stop at once.
        if (mAdapter.getData().size() >= 8) {
            mPresenter.loadMoreAreaList(nowClassBean);
        } else {
            showLoadingFooter(false);
            ToastUtil.showToast("没有更多部门了");
        }

    }

    private void onAreaLoadMore() {
        if (subMyClassAdapter.getData().size() >= 9) {
            mPresenter.getArea(0);
        } else {
            subMyClassAdapter.showLoadingFooter(false);
            classRefresh.setCanRefresh(true);
            ToastUtil.showToast("没有更多分类了");
        }
    }


    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    /**
     * Any HotClassBean posted on the default bus closes the host activity; the null check covers a
     * fragment that is no longer attached.
     */
    @Subscribe
    public void onMessageEvent(HotClassBean bean) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCustomerListener(View view, int position) {
        int id = view.getId();
        // Row tap: in pick mode the child is posted and the screen closes; otherwise its oid opens
        // the details screen.
        if (id == R.id.rl_root) {
            HotClassBean item = (HotClassBean) mAdapter.getItem(position);
            if (isIssue) {
                EventBus.getDefault().post(item);
                getActivity().finish();
            }else {

                IntentUtil.startIntent(getActivity(), new Intent(getActivity(), DepartmentDetailsActivity.class)
                        .putExtra("orgId",(item).getOid()));
            }
        } else if (id == R.id.iv_more) {
            LogUtil.d("position = " + position);
            Intent intent = new Intent(getContext(), MoreSubscriptionActivity.class);
            IntentUtil.startIntent(getContext(), intent);
        } else if (id == R.id.tv_subscribe) {
            // Following needs a logged-in user; without one, a toast is shown and the login screen
            // opens instead.
            if (ProjectApplication.getCurrentUser() != null) {
                HotClassBean item2 = (HotClassBean) mAdapter.getItem(position);
                // The position goes along so showFollowSuccess can redraw that row after the
                // presenter flips its flag.
                mPresenter.follow(item2,position);

            } else {
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(getContext(), LoginActivity.class);
            }
        }
    }

    /**
     * Called from the presenter's constructor, which is how mPresenter gets set before initView
     * uses it.
     */
    @Override
    public void bindPresenter(DepartmentClassContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.mPresenter = null;
    }


    @Override
    public void subscribeSuccess( ProgressButton moreSubBtn,SubscriptionBean subscriptionBean) {
        list.remove(subscriptionBean.getAccountId());
        int position = mAdapter.getData().indexOf(subscriptionBean);
        if (position != -1) {
            mAdapter.notifyItemChanged(position);


        }
    }

    @Override
    public void subscribeFailure( ProgressButton moreSubBtn, int errorCode) {
        ToastUtil.showToast("订阅失败");
        list.remove("" + errorCode);
        moreSubBtn.animError();
    }

    @Override
    public void showArea( List mlist, List subscriptionList) {


        // On the first load, take the department the data marks as selected, else the first one,
        // whose children are shown. On later loads, mark the remembered department by oid, clear
        // the others and move the adapter's current index to it.
        if (nowClassBean == null) {
            // mlist cannot be empty here, because the presenter calls showArea only after checking
            // that its index lies inside the list.
            nowClassBean = (HotDepartmentBean) mlist.get(0);
            for (int i = 0; i < mlist.size(); i++) {
                if (((HotDepartmentBean) mlist.get(i)).isSelect()) {
                    nowClassBean = (HotDepartmentBean) mlist.get(i);
                }
            }
        } else {
            for (int i = 0; i < mlist.size(); i++) {
                // Departments are matched by oid because the reload returns new objects, so the
                // old selection must be found again in the fresh list.
                if (nowClassBean.getOid() != ((HotDepartmentBean) mlist.get(i)).getOid()) {
                    ((HotDepartmentBean) mlist.get(i)).setIsSelect(0);
                } else {
                    ((HotDepartmentBean) mlist.get(i)).setIsSelect(1);
                    subMyClassAdapter.setCurrent(i);
                }
            }
        }
        // Entry 0 is also flagged whenever the current index is 0; for example, if a first load
        // finds entry 2 flagged and the index is still 0, entries 0 and 2 both end up flagged.
        if (subMyClassAdapter.getCurrent() == 0){
            ((HotDepartmentBean) mlist.get(0)).setIsSelect(1);
        }

        // Both lists are replaced, not appended, and both refresh controls are re-enabled. The
        // main list shows the children of the entry at the index the presenter was given, which on
        // a side refresh is the adapter's current index.
        classRefresh.close();
        classRefresh.setCanRefresh(true);
        subMyClassAdapter.clearList();
        subMyClassAdapter.addAllData(mlist);
        showLoadingFooter(false);
        refreshComplete();
        mAdapter.clearList();
        mAdapter.addAllData(subscriptionList);
        mAdapter.notifyDataSetChanged();
        mRefresh.setCanRefresh(true);

    }

    @Override
    public void showFollowSuccess(int position) {
        // Reads the flag the presenter already flipped: 0 means following was just removed, and
        // any other value means it was added.
        HotClassBean item = (HotClassBean) mAdapter.getData().get(position);
        if (item != null) {
            if (item.getSubscribe() == 0) {
                ToastUtil.showCenterShortToast("取消关注成功");
            } else {
                ToastUtil.showCenterShortToast("关注成功");
            }
        }
        mAdapter.notifyItemChanged(position);
    }


    private void subscribe(View view, SubscriptionBean subscriptionBean) {
        ProgressButton moreSubBtn = (ProgressButton) view;
        moreSubBtn.startRotate();
    }

    @Override
    public void showAreaList(List list, boolean isUserAction) {
    }


}
