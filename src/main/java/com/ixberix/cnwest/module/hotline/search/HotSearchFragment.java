/*
 * Hosts hotline search in one of two modes picked by the "from" argument: department search or
 * message search. initView reads the arguments and wires the search box, and in message mode asks
 * the presenter for hot topics. search() checks the keyword, stores it and resets the page, then
 * calls searchDepartment or refreshData on the presenter. Results come back through showListData
 * and showTopic. Pull-to-refresh and load-more reuse the stored keyword and page counter. The
 * presenter is attached through bindPresenter and may be null, so every call into it is guarded.
 */
package com.ixberix.cnwest.module.hotline.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.HotTopicBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchHotResultBean;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

/**
 * 热线搜索。参数 "from" 为 "department" 时搜部门（"isIssue" 为 true 时点部门即选中并关闭），
 * 否则搜热线留言，进入时先显示热门话题。
 */
public class HotSearchFragment extends BaseRefreshFragment<NewsListAdapter>
        implements HotSearchContract.View, OnCustomClickListener, View.OnClickListener {

    private static final String FROM_DEPARTMENT = "department";

    private HotSearchContract.Presenter mPresenter;
    private EditText et_search;
    private TextView tv_topics;
    private LinearLayout ll_topics;
    /**
     * Any value other than "department" means message search; when the argument is missing the
     * default applies.
     */
    private String mFrom = "main";
    private boolean isIssue = false;
    /**
     * Empty until the first valid search; while empty, refresh and load-more do nothing but finish
     * the spinner.
     */
    private String mKeyWord = "";
    /**
     * The page number last loaded successfully, 1-based; search and refresh set it back to 1.
     */
    private int mPage = 1;

    public HotSearchFragment() {
        super(R.layout.frg_module_hot_search);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            if (args.getString("from") != null) {
                mFrom = args.getString("from");
            }
            isIssue = args.getBoolean("isIssue", false);
        }
        et_search = findViewById(R.id.et_hot_search);
        tv_topics = findViewById(R.id.tv_hot_search_topics);
        ll_topics = findViewById(R.id.ll_hot_search_topics);
        findViewById(R.id.iv_hot_search_back).setOnClickListener(this);
        findViewById(R.id.tv_hot_search_go).setOnClickListener(this);
        if (isDepartment()) {
            et_search.setHint("搜索部门");
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false so
                // the system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Hot topics are loaded only in message mode, and only if a presenter is already bound
        // when the view is built.
        if (!isDepartment() && mPresenter != null) {
            mPresenter.getTopicList();
        }
    }

    private boolean isDepartment() {
        return FROM_DEPARTMENT.equals(mFrom);
    }

    private void search(String keyWord) {
        // A blank keyword such as "   " passes isEmpty but fails the trim check, so it gets the
        // same toast.
        if (TextUtils.isEmpty(keyWord) || keyWord.trim().length() == 0) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        hideKeyboard(et_search);
        mKeyWord = keyWord.trim();
        mPage = 1;
        List<String> keys = new ArrayList<>();
        keys.add(mKeyWord);
        // Replaces the app-wide keyword list with this single trimmed keyword.
        ProjectApplication.searchKeyWords = keys;
        mAdapter.setKeyWord(mKeyWord);
        // The topic header and rows are hidden on every search, even if no presenter is bound to
        // run it.
        tv_topics.setVisibility(View.GONE);
        ll_topics.setVisibility(View.GONE);
        if (mPresenter == null) {
            return;
        }
        showLoading();
        if (isDepartment()) {
            mPresenter.searchDepartment(mKeyWord);
        } else {
            mPresenter.refreshData(mPage, mKeyWord);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_hot_search_back) {
            getActivity().finish();
        } else if (id == R.id.tv_hot_search_go) {
            search(et_search.getText().toString());
        }
    }

    @Override
    protected void onRefreshData() {
        // With no keyword yet there is nothing to reload, so the spinner is stopped right away.
        if (mPresenter == null || TextUtils.isEmpty(mKeyWord)) {
            refreshComplete();
            return;
        }
        // Page resets to 1 here because refresh replaces the list; showListData then leaves it at
        // 1.
        mPage = 1;
        if (isDepartment()) {
            mPresenter.searchDepartment(mKeyWord);
        } else {
            mPresenter.refreshData(mPage, mKeyWord);
        }
    }

    @Override
    protected void onLoadMore() {
        // 部门搜索一次返回全部结果
        if (mPresenter == null || TextUtils.isEmpty(mKeyWord) || isDepartment()) {
            showLoadingFooter(false);
            return;
        }
        // Asks for the next page without moving mPage; for example after page 1 this requests 2,
        // and mPage becomes 2 only when that page arrives.
        mPresenter.loadMore(mPage + 1, mKeyWord);
    }

    @Override
    public void showListData(List list, boolean isKeepOldStatus) {
        // 页码在加载更多成功后才前进，失败后再上拉仍请求同一页
        if (isKeepOldStatus) {
            mPage++;
        }
        super.showListData(list, isKeepOldStatus);
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp_hot_search));
    }

    @Override
    protected NewsListAdapter generateAdapter() {
        // Starts empty; rows are filled by showListData, and this fragment receives its row
        // clicks.
        NewsListAdapter adapter = new NewsListAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void showFollowSuccess(int position) {
        // Redraws only the followed row instead of the whole list.
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showTopic(SearchHotResultBean<List<NewsListBean>> list) {
        if (list == null || ll_topics == null) {
            return;
        }
        // Old rows are cleared first so a second call does not add the topics twice.
        ll_topics.removeAllViews();
        List<HotTopicBean> topics = list.getHotpot();
        if (topics != null && !topics.isEmpty()) {
            tv_topics.setVisibility(View.VISIBLE);
            for (final HotTopicBean topic : topics) {
                TextView textView = new TextView(getContext());
                // Each row is created in code; setTextSize(15) is in sp, while the padding of 12
                // is in pixels.
                textView.setText("# " + topic.getName());
                textView.setTextSize(15);
                textView.setPadding(0, 12, 0, 12);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Filling the box first keeps the visible text the same as the keyword
                        // being searched.
                        et_search.setText(topic.getName());
                        search(topic.getName());
                    }
                });
                ll_topics.addView(textView);
            }
        }
        if (list.getData() != null && !list.getData().isEmpty()) {
            // Passing false does not count as a load-more, so mPage is not advanced.
            showListData(list.getData(), false);
        }
    }

    @Override
    public void onCustomerListener(View view, int position) {
        Object item = mAdapter.getItem(position);
        // Only department items react; clicks on any other item type are ignored.
        if (!(item instanceof HotClassBean)) {
            return;
        }
        HotClassBean bean = (HotClassBean) item;
        int id = view.getId();
        // The subscribe button needs a logged-in user; the presenter later reports the row through
        // showFollowSuccess.
        if (id == R.id.tv_subscribe) {
            if (ProjectApplication.getCurrentUser() != null) {
                mPresenter.follow(bean, position);
            } else {
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(getContext(), LoginActivity.class);
            }
        } else if (isIssue) {
            // 选部门：交回发布页并关闭
            EventBus.getDefault().post(bean);
            getActivity().finish();
        } else {
            IntentUtil.startIntent(getActivity(), new Intent(getActivity(), DepartmentDetailsActivity.class)
                    .putExtra("orgId", bean.getOid()));
        }
    }

    @Override
    public void onErrorClick() {
        // Retry uses the same path as pull-to-refresh, so it does nothing until a keyword exists.
        onRefreshData();
    }

    @Override
    public void bindPresenter(HotSearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        // Once cleared, every guarded call above becomes a no-op instead of reaching a detached
        // presenter.
        mPresenter = null;
    }
}
