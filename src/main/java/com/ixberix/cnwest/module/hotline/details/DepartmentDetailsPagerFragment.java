/*
 * Shows one tab of a topic's details as a list, holding organization rows (HotClassBean) when the
 * tab name equals "部门" and news rows (NewsListBean) otherwise. The first page comes from the
 * TopicDetailsBean.ListBean in the arguments, and later pages are fetched through
 * DepartmentDetailsPresenter when scrolling reaches the bottom. The fragment is also the
 * presenter's UI: onDepartmentDetails appends a page, onSubscribe and onUnSubscribe update the row
 * whose index onCustomerListener stored in mPosition, and fail rolls back the page counter. Follow
 * buttons need a logged-in user, otherwise the login screen opens.
 */
package com.ixberix.cnwest.module.hotline.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.TopicDetailsBean;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.widget.recycleView.InnerRecyclerView;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;

public class DepartmentDetailsPagerFragment extends Fragment implements InnerRecyclerView.NeedIntercepectListener, DepartmentDetailsUi, OnCustomClickListener {


    private DepartmentDetailsPresenter presenter;
    /**
     * Organization id sent as orgId on every paging request.
     */
    private int keyid;
    /**
     * Tab type; comparing it with "部门" decides, in every method, which bean class the adapter rows
     * are cast to.
     */
    private String name;
    /**
     * Holds the first page of rows and the total count that limits paging.
     */
    private TopicDetailsBean.ListBean topicBean;
    /**
     * Pixel height of the status bar plus the title bar, given to mRv.setMaxY.
     */
    private int height;
    /**
     * Starts at 1 because page 1 is already in topicBean, so the first bottom reach asks for page
     * 2.
     */
    private int mPage = 1;
    /**
     * True while a page request sent from onBottomReach has not yet answered.
     */
    private boolean mPageLoading = false;
    private NewsListAdapter newsListAdapter;
    /**
     * Row index of the last follow click; onSubscribe and onUnSubscribe read it, so they rely on a
     * click having set it first.
     */
    private int mPosition = -1;
    private InnerRecyclerView mRv;
    /**
     * The keys written here are read back in onCreateView, and initView needs topicBean, so the
     * fragment must be built through this method.
     */
    public static  DepartmentDetailsPagerFragment newInstance(int id, String type, TopicDetailsBean.ListBean topicBean){
        DepartmentDetailsPagerFragment fragment  = new DepartmentDetailsPagerFragment() ;
        Bundle bundle = new Bundle();
        bundle.putInt("keyid",id);
        bundle.putString("name",type);
        bundle.putSerializable("topic",topicBean);
        fragment.setArguments(bundle);
        return fragment ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Created before the scroll listener is added, because onBottomReach calls it.
        presenter = new DepartmentDetailsPresenter(this);

        View view  = View.inflate(getContext(), R.layout.frg_hot_rank_page, null);
        mRv = view.findViewById(R.id.rv);
        mRv.setNestedScrollingEnabled(true);
        if(getArguments() != null){
            keyid = getArguments().getInt("keyid");
            name = getArguments().getString("name");
            topicBean = (TopicDetailsBean.ListBean) getArguments().getSerializable("topic");
        }

        // status bar height plus a 54dp title bar
        int height1 = 0;
        int result = 0;
        // getIdentifier returns 0 when the resource is missing, leaving the status bar part at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. density 3.0 and a 72 px
        // status bar give (int) 162.5 = 162, plus 72 = 234.
        height1 =  (int) ((54) * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f)+  result;
        height =height1 ;
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setMaxY(height);
        mRv.setNeedIntercepectListener(this);
        mRv.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()){
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                // Pages only while fewer rows are loaded than the topic total, e.g. total 25 with
                // 20 rows asks for page 3. The pre-increment sends the new page number, and fail
                // undoes it if the request fails.
                if(newsListAdapter != null  && newsListAdapter.getData().size()<topicBean.getTotal()){
                    mPageLoading = true;
                    presenter.getDepartmentDetails(keyid,++mPage);
                }
            }
        });

        initView();
        return view;
    }

    private void initView(){
        if(TextUtils.equals("部门",name)) {
            newsListAdapter = new NewsListAdapter(getActivity(), topicBean.getOrgList());
        }else{
            newsListAdapter = new NewsListAdapter(getActivity(), topicBean.getNewsList());
        }
        // With an empty first page the adapter shows its empty view instead of rows.
        newsListAdapter.showEmptyView(newsListAdapter.isEmpty());
        newsListAdapter.setListener(this);
        newsListAdapter.setHintHotCommonAdapterDelegateFollower();

        mRv.setAdapter(newsListAdapter);
        newsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void needIntercepect(boolean needIntercepect) {

    }

    @Override
    public void onDepartmentDetails(DepartmentDetailsBean bean) {
        // Cleared before appending so that a later fail, such as one from a follow request, does
        // not roll back mPage.
        mPageLoading = false;
        // The response carries entries for several types; only the one whose typeName equals this
        // tab's name is appended.
        for(TopicDetailsBean.ListBean item:bean.getList()){
            if(TextUtils.equals(item.getTypeName() , name)){
                if(TextUtils.equals("部门",name)) {
                    newsListAdapter.addAllData(item.getOrgList());
                }else{
                    newsListAdapter.addAllData(item.getNewsList());
                }
            }
        }
    }

    @Override
    public void onSubscribe() {
        if(TextUtils.equals("部门",name)) {
            // The cast must match the row class chosen in initView for the same name.
            HotClassBean hotClassBean = (HotClassBean) newsListAdapter.getData().get(mPosition);
            hotClassBean.setSubscribe(1);
        }else {
            NewsListBean newsListBean = (NewsListBean) newsListAdapter.getData().get(mPosition);
            newsListBean.getFeedback().setAttentive(true);
        }
        newsListAdapter.notifyItemChanged(mPosition);
        ToastUtil.showCenterToast("关注成功");
    }

    @Override
    public void onUnSubscribe() {
        if(TextUtils.equals("部门",name)) {
            HotClassBean hotClassBean = (HotClassBean) newsListAdapter.getData().get(mPosition);
            hotClassBean.setSubscribe(0);
        }else {
            NewsListBean newsListBean = (NewsListBean) newsListAdapter.getData().get(mPosition);
            newsListBean.getFeedback().setAttentive(false);
        }
        newsListAdapter.notifyItemChanged(mPosition);
        ToastUtil.showCenterToast("取消成功");
    }

    @Override
    public void fail(String error) {
        // fail is shared by paging and follow requests; only a pending page request rolls back,
        // e.g. mPage 3 becomes 2 so the next bottom reach asks for page 3 again.
        if (mPageLoading) {
            mPageLoading = false;
            mPage--;
        }
        ToastUtil.showToast(error);
    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onCustomerListener(View view, int position) {

        // Both follow buttons share one path: check login, then subscribe or unsubscribe.
        if(view.getId() == R.id.tv_right || view.getId() == R.id.tv_subscribe) {
            if(ProjectApplication.getCurrentUser() == null){
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(getContext(), LoginActivity.class);
                return;
            }
            if (newsListAdapter != null) {
                // Saved for the presenter callback, which arrives later and needs to know which
                // row to update.
                mPosition = position;
                int id;
                if(TextUtils.equals("部门",name)) {
                    id = ((HotClassBean) newsListAdapter.getData().get(position)).getOid();
                }else {
                    id = ((NewsListBean)newsListAdapter.getData().get(position)).getFeedback().getOid();
                }
                // The button's selected state shows the current follow state, so a selected button
                // unsubscribes. Both row kinds are sent with type "org".
                if (!view.isSelected()) {
                    presenter.subscribe("org", id);
                } else {
                    presenter.unSubscribe("org", id);
                }
            }
        }
        // Row clicks open DepartmentDetailsActivity only in the "部门" tab, passing the row's oid as
        // orgId.
        if(view.getId() == R.id.rl_root) {
            if (newsListAdapter != null &&  TextUtils.equals("部门",name)){
                HotClassBean hotClassBean = (HotClassBean) newsListAdapter.getData().get(position);
                IntentUtil.startIntent(getActivity(),new Intent(getActivity(), DepartmentDetailsActivity.class).
                        putExtra("orgId",hotClassBean.getOid()));
            }
        }
    }
}
