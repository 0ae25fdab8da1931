/*
 * Shows the current user's followed topics and followed departments in two lists, loaded through
 * MyAttentionPresenter. getData sets the status bar color for night or day mode, creates the
 * presenter and makes pull-to-refresh reload the lists. onResume reloads whenever a user is logged
 * in, so the lists refresh each time the screen comes back. onMyAttention receives the results,
 * hides the loading overlay, fills both headers and lists, and opens a detail screen when an item
 * is tapped. fail stops the refresh, hides the overlay and shows a toast.
 */
package com.ixberix.cnwest.module.hotline.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MyAttentionBottomAdapter;
import com.ixberix.cnwest.adapter.MyAttentionTopAdapter;
import com.ixberix.cnwest.bean.MyAttentionBean;
import com.ixberix.cnwest.module.hotline.department.DepartmentClassActivity;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;
import com.ixberix.cnwest.module.hotline.details.TopicDetailsActivity;
import com.ixberix.cnwest.module.hotline.issue.TopicListActivity;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

public class MyAttentionActivity  extends BaseSlideCloseActivity implements MyAttentionUi{
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    /**
     * Set in getData; onResume and the refresh listener both call it, so they rely on getData
     * having run first.
     */
    private MyAttentionPresenter presenter;
    private SmartRefresh smartRefresh;

    /**
     * Loading overlay, made visible in initView and hidden by the first result or failure.
     */
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;

    @BindView(R.id.sp)
    SmartRefreshLayout sp;


    public MyAttentionActivity() {
        super(R.layout.activity_my_attention);
    }

    @Override
    protected void getData() {
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_background));

        }
        presenter = new MyAttentionPresenter(this);
        // SmartRefresh wraps the bound sp layout. The listener only asks for data; onMyAttention
        // or fail closes the refresh indicator later.
        smartRefresh = new SmartRefresh(sp);
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getMyAttention();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        list_loding_base.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no logged-in user no request is made, so the overlay set visible in initView stays
        // on screen.
        if(ProjectApplication.getCurrentUser()!= null){
            presenter.getMyAttention();
        }


    }

    @OnClick({R.id.iv_back, R.id.tv_top_subscribe, R.id.tv_bottom_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_top_subscribe:
                // tv_top_subscribe opens TopicListActivity for the topic list; tv_bottom_subscribe
                // opens DepartmentClassActivity for the department list.
                IntentUtil.startIntent(this, TopicListActivity.class);
                break;
            case R.id.tv_bottom_subscribe:
                IntentUtil.startIntent(this, DepartmentClassActivity.class);
                break;
        }
    }

    @Override
    public void onMyAttention(MyAttentionBean bean) {
        // A load may come from pull-to-refresh or from onResume; the isRefreshing check limits
        // close to the case where a refresh is active.
        if(smartRefresh.isRefreshing()){
            smartRefresh.close();
        }
        // After unbind clears the bound fields, list_loding_base is null, so the method stops
        // before touching any other view.
        if(list_loding_base == null)
            return;
        list_loding_base.setVisibility(View.GONE);
        MyAttentionBean.RxKwListBean rxKwListBean = bean.getRxKwList();
        // The header shows the name followed by the count in parentheses; for example, name
        // "Topics" with count 3 gives "Topics (3)".
        tvTop.setText(rxKwListBean.getName() + " (" + rxKwListBean.getCount() + ")");
        // The layout manager and adapter are built fresh on every result, so each reload replaces
        // the list instead of adding to it.
        rvTop.setLayoutManager(new LinearLayoutManager(this));
        MyAttentionTopAdapter topAdapter = new MyAttentionTopAdapter(R.layout.attention_top_item, rxKwListBean.getList());
        rvTop.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's data. The tapped item's id and name are passed to
            // TopicDetailsActivity as keyId and titleW.
            IntentUtil.startIntent(MyAttentionActivity.this,new Intent(MyAttentionActivity.this, TopicDetailsActivity.class)
                    .putExtra("keyId",((MyAttentionBean.RxKwListBean.ListBeanX)topAdapter.getData().get(position)).getId())
                    .putExtra("titleW",((MyAttentionBean.RxKwListBean.ListBeanX)topAdapter.getData().get(position)).getName()));
        });
        MyAttentionBean.OrgListBean bottomBean = bean.getOrgList();
        tvBottom.setText(bottomBean.getName() + " (" + bottomBean.getCount()+ ")");
        rvBottom.setLayoutManager(new LinearLayoutManager(this));
        MyAttentionBottomAdapter bottomAdapter = new MyAttentionBottomAdapter(R.layout.attention_bottom_item, bottomBean.getList());
        rvBottom.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tapped department item passes its oid to DepartmentDetailsActivity as orgId.
            IntentUtil.startIntent(MyAttentionActivity.this,new Intent(MyAttentionActivity.this, DepartmentDetailsActivity.class)
                    .putExtra("orgId",((MyAttentionBean.OrgListBean.ListBean)bottomAdapter.getData().get(position)).getOid()));
        });
    }

    @Override
    public void fail(String error) {
        // Repeats the first steps of onMyAttention, so a failed load still stops the refresh
        // indicator and hides the overlay before the toast appears.
        if(smartRefresh.isRefreshing()){
            smartRefresh.close();
        }
        if(list_loding_base != null)
        list_loding_base.setVisibility(View.GONE);
        ToastUtil.showToast(error);
    }
}
