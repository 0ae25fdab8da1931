/*
 * Shows one news type's articles inside a topic as a list that loads more pages and lets users
 * follow the organisation behind a row. The rows start from a topic entry passed in the arguments,
 * and the presenter brings more rows through the TopicDetailsUi callbacks. Scrolling to the bottom
 * asks the presenter for the next page while fewer rows are shown than the topic's total. The
 * reply is filtered by this fragment's type name before rows are appended. Tapping a row's follow
 * button records that row in mPosition, so the later subscribe or unsubscribe callback updates
 * that same row.
 */
package com.ixberix.cnwest.module.hotline.details;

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
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.TopicDetailsBean;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.widget.recycleView.InnerRecyclerView;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;

import java.util.List;

public class TopicDetailsPagerFragment extends Fragment implements
        InnerRecyclerView.NeedIntercepectListener, TopicDetailsUi,
        OnCustomClickListener {

    private InnerRecyclerView mRv;

    /**
     * Topic id sent with every page request.
     */
    private int keyid;
    /**
     * Type name that picks this fragment's rows out of each page reply, where lists for several
     * types arrive together.
     */
    private String name;
    /**
     * The rows passed in count as page 1, so the first bottom reach asks for page 2.
     */
    private int mPage = 1;
    /**
     * True while a page request sent from onBottomReach has not yet answered.
     */
    private boolean mPageLoading = false;
    private NewsListAdapter newsListAdapter;
    /**
     * Row whose follow button was tapped last; it stays -1 until the first tap and is read by
     * onSubscribe and onUnSubscribe.
     */
    private int mPosition = -1;
    /**
     * Source of both the first rows and the total row count that limits paging.
     */
    private TopicDetailsBean.ListBean topicBean;
    /**
     * Pixel limit handed to the recycler through setMaxY.
     */
    private int height;
    private TopicDetailsPresenter presenter;

    /**
     * Values travel in the arguments bundle rather than fields, so they are still there when the
     * system recreates the fragment; they are read back in onCreateView.
     */
    public static TopicDetailsPagerFragment newInstance(int keyid, String name, TopicDetailsBean.ListBean topicBean) {
        TopicDetailsPagerFragment hotLinePagerFragment = new TopicDetailsPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyid", keyid);
        bundle.putString("name", name);
        bundle.putSerializable("topic", topicBean);
        hotLinePagerFragment.setArguments(bundle);
        return hotLinePagerFragment;
    }


    public TopicDetailsPagerFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The presenter is rebuilt with each view and reports back to this fragment.
        presenter = new TopicDetailsPresenter(this);
        View view = View.inflate(getContext(), R.layout.frg_hot_rank_page, null);
        mRv = view.findViewById(R.id.rv);
        mRv.setNestedScrollingEnabled(true);
        // Without arguments, keyid stays 0 and name and topicBean stay null.
        if (getArguments() != null) {
            keyid = getArguments().getInt("keyid");
            name = getArguments().getString("name");
            topicBean = (TopicDetailsBean.ListBean) getArguments().getSerializable("topic");
        }

        int statusBarHeight;
        // Looks up the platform status bar height by resource name, and uses 0 when it is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        // 状态栏高度 + 54dp
        height = statusBarHeight + (int) (getActivity().getApplicationContext().getResources()
                .getDisplayMetrics().density * 54.0F + 0.5F);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setMaxY(height);
        mRv.setNeedIntercepectListener(this);

        mRv.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                // Paging stops once the adapter holds the topic total: with a total of 25 and 10
                // rows per page, the rows go 10 → 20 → 25, which requests pages 2 and 3 and then
                // nothing more.
                if (newsListAdapter != null && newsListAdapter.getData().size() < topicBean.getTotal()) {
                    mPage++;
                    // The flag lets fail tell a failed page load from other failures and undo the
                    // page increment.
                    mPageLoading = true;
                    presenter.getTopicDetails(keyid, mPage);
                }
            }
        });
        initView();
        return view;
    }

    private void initView() {
        // The first rows come straight from the passed topic entry, with no request.
        newsListAdapter = new NewsListAdapter(getActivity(), topicBean.getNewsList());
        newsListAdapter.setListener(this);
        mRv.setAdapter(newsListAdapter);
        newsListAdapter.notifyDataSetChanged();
    }


    @Override
    public void needIntercepect(boolean needIntercepect) {

    }

    @Override
    public void onErrorClick() {

    }


    @Override
    public void onTopicDetails(TopicDetailsBean bean) {
        // Cleared first, so a later fail from another request does not roll the page back.
        mPageLoading = false;
        // 得到对应的数据集合
        List<TopicDetailsBean.ListBean> typeNewsList = bean.getList();
        // Each reply entry whose type name equals name has its rows appended, and TextUtils.equals
        // also matches two nulls; if no entry matches, nothing is added.
        for (TopicDetailsBean.ListBean item : typeNewsList) {
            String typeName = item.getTypeName();
            if (TextUtils.equals(typeName, name)) {
                newsListAdapter.addAllData(item.getNewsList());
            }
        }
    }

    @Override
    public void fail(String msg) {
        // Only a pending page load steps mPage back, so the next bottom reach asks for the same
        // page again; subscribe failures only show the toast.
        if (mPageLoading) {
            mPageLoading = false;
            mPage--;
        }
        ToastUtil.showToast(msg);
    }


    @Override
    public void onSubscribe() {
        ((NewsListBean) newsListAdapter.getData().get(mPosition)).getFeedback().setAttentive(true);
        newsListAdapter.notifyItemChanged(mPosition);
        ToastUtil.showCenterToast("关注成功");
    }

    @Override
    public void onUnSubscribe() {
        ((NewsListBean) newsListAdapter.getData().get(mPosition)).getFeedback().setAttentive(false);
        newsListAdapter.notifyItemChanged(mPosition);
        ToastUtil.showCenterToast("取消关注成功");
    }

    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Without a logged-in user, the tap opens the login screen instead of sending a
                // request.
                if (ProjectApplication.getCurrentUser() == null) {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    IntentUtil.startIntent(getContext(), LoginActivity.class);
                    return;
                }
                if (newsListAdapter != null) {
                    mPosition = position;
                    int oid = ((NewsListBean) newsListAdapter.getData().get(position)).getFeedback().getOid();
                    // The button's selected state picks the call: not selected follows, selected
                    // unfollows, both with type "org" and the row's feedback oid.
                    if (!v.isSelected()) {
                        presenter.subscribe("org", oid);
                    } else {
                        presenter.unSubscribe("org", oid);
                    }
                }
                break;
        }
    }
}
