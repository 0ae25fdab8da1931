/*
 * Shows a paged list of topics with pull-to-refresh and load-more. Requests go through
 * TopicListPresenter, and results come back through the TopicListUi callbacks onTopicList and
 * fail. mPage is the shared page cursor: refresh resets it to 1, load-more increments it before
 * asking, and a failed load-more steps it back. The "isShowMore" extra, true by default, decides
 * what tapping a topic does: open its details, or return the chosen topic over EventBus and close,
 * which lets another screen use this list as a picker.
 */
package com.ixberix.cnwest.module.hotline.issue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.TopicListAdapter;
import com.ixberix.cnwest.bean.TopicListBean;
import com.ixberix.cnwest.module.hotline.details.TopicDetailsActivity;
import com.ixberix.cnwest.module.hotline.issue.presenter.TopicListPresenter;
import com.ixberix.cnwest.module.hotline.issue.ui.TopicListUi;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;

public class TopicListActivity extends BaseSlideCloseActivity implements TopicListUi {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.sp)
    SmartRefreshLayout sp;
    private TopicListAdapter mAdapter;
    /**
     * One-based page number of the latest request; while it is 1, an incoming result replaces the
     * rows instead of being appended.
     */
    private int mPage = 1;
    private List<TopicListBean.ListBean> listBeans = new ArrayList<>();
    private TopicListPresenter presenter;
    private SmartRefresh smartRefresh;
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;

    public TopicListActivity() {
        super(R.layout.activity_topic_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void getData() {
        // The status bar colour follows the app's night mode setting.
        if (ProjectApplication.isInNightMode()){
            StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.t373737));
        }else {
            StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.common_background));
        }
        boolean isShowMore = getIntent().getBooleanExtra("isShowMore", true);
        presenter = new TopicListPresenter(this);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new TopicListAdapter(R.layout.topic_item,listBeans,isShowMore);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The tapped item is read from the adapter's current data by the clicked position.
                TopicListBean.ListBean listBean = (TopicListBean.ListBean) mAdapter.getData().get(position);
                if (isShowMore) {
                    Intent intent = new Intent(TopicListActivity.this, TopicDetailsActivity.class);
                    intent.putExtra("keyId", listBean.getId());
                    intent.putExtra("title", listBean.getName());
                    IntentUtil.startIntent(TopicListActivity.this,intent);
                }else {
                    // Picker mode: the selected bean goes to EventBus subscribers and the screen
                    // closes instead of opening details.
                    EventBus.getDefault().post(listBean);
                    finish();
                }
            }
        });
        // The first page is requested right away; its result arrives in onTopicList.
        presenter.getTopicList(mPage);
        smartRefresh = new SmartRefresh(sp);
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage=1;
                presenter.getTopicList(mPage);
            }
        });
    }

    @Override
    public void onTopicList(List<TopicListBean.ListBean> list) {
        // This view field is null once the bindings have been cleared, so a result that arrives
        // after that is dropped.
        if (list_loding_base == null) {
            return;
        }
        list_loding_base.setVisibility(View.GONE);
        if(smartRefresh.isRefreshing()){
            smartRefresh.close();
        }
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
        // A first-page result, from the initial load or from a refresh, replaces the old rows.
        if (mPage == 1) {
            listBeans.clear();
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.addData(list);
        // The load-more listener is set again after each result and captures that result. If the
        // result held rows, the next page is requested; otherwise the next load-more ends paging.
        // Example: page 3 returns nothing, so scrolling to the bottom again calls loadMoreEnd
        // instead of asking for page 4.
        mAdapter.setOnLoadMoreListener(() -> {
            if (list!=null && list.size()>0){
            presenter.getTopicList(++mPage);
            }else {
                mAdapter.loadMoreEnd();
            }
        }, rvData);
    }

    @Override
    public void fail(String msg) {
        list_loding_base.setVisibility(View.GONE);
        if(smartRefresh.isRefreshing()){
            smartRefresh.close();
        }
        if (mAdapter.isLoading()) {
            // Only a failed load-more rolls the page back, so the next attempt re-requests the
            // same page: loading page 3 fails, mPage returns to 2, and the next ++mPage asks for 3
            // again.
            if (mPage > 1) {
                mPage--;
            }
            mAdapter.loadMoreComplete();
        }
        ToastUtil.showToast(msg);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
