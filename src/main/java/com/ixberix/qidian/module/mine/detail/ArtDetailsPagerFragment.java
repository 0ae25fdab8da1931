/*
 * Shows one tab of an art details screen as a two-column list, fed page by page from
 * ArtDetailsPresenter and filtered to the section whose type name matches the tab's name argument.
 * The presenter reports back through the ArtDetailsUi callbacks: the first page replaces the list,
 * later pages append to it, and follow or unfollow results update the row last tapped. That row
 * index is stored in mPosition when a subscribe button is clicked, so onSubscribe and
 * onUnSubscribe rely on that click coming first. EventBus handlers patch like and subscription
 * flags in loaded news rows when those change elsewhere.
 */
package com.ixberix.qidian.module.mine.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.qidian.adapter.art.ArtItemAdapter;
import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.TopicDetailsBean;
import com.ixberix.qidian.eventbus.LikeArtChangeEvent;
import com.ixberix.qidian.eventbus.SubArtChangeEvent;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.widget.recycleView.InnerRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtDetailsPagerFragment extends Fragment implements InnerRecyclerView.NeedIntercepectListener, ArtDetailsUi, OnCustomClickListener {
    private InnerRecyclerView mRv;
    private ArtDetailsPresenter presenter;
    /**
     * mPage is the last page requested, starting at 1. mPosition is the adapter index of the row
     * whose follow button was last tapped, and stays -1 until such a tap.
     */
    private int height, mPage = 1, mPosition = -1, keyid;
    private String name, mediaOpenId;
    private TopicDetailsBean.ListBean topicBean;
    private ArtItemAdapter newsListAdapter;

    /**
     * All values go into the arguments Bundle so they are restored when the system re-creates the
     * fragment. mediaOpenId is stored as a Serializable but read back with getString, which works
     * because the value is a String.
     */
    public static ArtDetailsPagerFragment newInstance(int channelId, String orgName,
                                                      TopicDetailsBean.ListBean topic, String mediaOpenId) {
        ArtDetailsPagerFragment instance = new ArtDetailsPagerFragment();
        Bundle args = new Bundle();
        args.putInt("keyid", channelId);
        args.putString("name", orgName);
        args.putSerializable("topic", topic);
        args.putSerializable("mediaOpenId", mediaOpenId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created with the view, and its callbacks reach this fragment through
        // ArtDetailsUi.
        presenter = new ArtDetailsPresenter(this);
        View view = View.inflate(getContext(), R.layout.frg_hot_rank_page, null);
        mRv = view.findViewById(R.id.rv);
        mRv.setNestedScrollingEnabled(true);
        // Without arguments, keyid stays 0 and name and topicBean stay null.
        if (getArguments() != null) {
            keyid = getArguments().getInt("keyid");
            name = getArguments().getString("name");
            mediaOpenId = getArguments().getString("mediaOpenId");
            topicBean = (TopicDetailsBean.ListBean) getArguments().getSerializable("topic");
        }

        /*获取状态栏高度*/
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        // An identifier of 0 means the platform has no such dimension, which leaves the status bar
        // height at 0.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        float density = getActivity().getApplicationContext().getResources().getDisplayMetrics().density;
        // Converts 54 dp to pixels with rounding. At density 3.0 that is 54*3+0.5 = 162.5,
        // truncated to 162, and with a 72 px status bar the limit becomes 234 px.
        int toolbarHeight = (int) (54 * density + 0.5f);
        this.height = statusBarHeight + toolbarHeight;
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The combined status bar and toolbar height becomes the list's setMaxY limit.
        mRv.setMaxY(this.height);
        mRv.setNeedIntercepectListener(this);
        mRv.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                // Another page is loaded only while fewer items are shown than the topic's total.
                // With a total of 25 and pages of 10, bottom hits request pages 2 and 3; after
                // that 25 is not below 25, so paging stops.
                if (newsListAdapter != null && newsListAdapter.getData().size() < topicBean.getTotal()) {
                    presenter.getDepartmentDetails(keyid, ++mPage);
                }
            }
        });
        initView();
        // The first page is requested after initView, so the adapter exists by the time the
        // response arrives.
        presenter.getDepartmentDetails(keyid, 1);
        return view;
    }

    private void initView() {
        //列表配置（部门页与作品页同用 ArtItemAdapter）
        newsListAdapter = new ArtItemAdapter(new ArrayList<>(), this.getActivity());

        // The adapter starts with an empty list, and onDepartmentDetails fills it.
        mRv.setAdapter(newsListAdapter);
        newsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void needIntercepect(boolean isIntercepect) {

    }

    @Override
    public void onDepartmentDetails(DepartmentDetailsBean bean) {

    }

    @Override
    public void onDepartmentDetails(DepartmentDetailsBean bean, boolean isLoadMore) {
        // isLoadMore is true for any page other than 1, and only then is the existing list kept
        // and the new page appended.
        if (isLoadMore) {
            for (TopicDetailsBean.ListBean b : bean.getList()) {
                if (TextUtils.equals(b.getTypeName(), name)) {
                    // The department section supplies organisation entries and every other section
                    // supplies its news entries. Both go into the same adapter, so the later casts
                    // to HotClassBean or NewsListBean must follow the same name check.
                    if (TextUtils.equals("部门", name)) {
                        newsListAdapter.addAllData(b.getOrgList());
                    } else {
                        newsListAdapter.addAllData(b.getNewsList());
                    }
                }
            }
        } else {
            // A first-page response replaces the list, so reloading page 1 does not duplicate
            // rows.
            newsListAdapter.clearData();
            for (TopicDetailsBean.ListBean b : bean.getList()) {
                if (TextUtils.equals(b.getTypeName(), name)) {
                    if (TextUtils.equals("部门", name)) {
                        newsListAdapter.addAllData(b.getOrgList());
                    } else {
                        newsListAdapter.addAllData(b.getNewsList());
                    }
                }
            }
        }
    }

    @Override
    public void onErrorClick() {

    }

    /**
     * Called by the presenter after a successful follow. mPosition must already hold the tapped
     * row, as set in onCustomerListener.
     */
    @Override
    public void onSubscribe() {
        //刷新当前View
        if (TextUtils.equals("部门", name)) {
            ((HotClassBean) newsListAdapter.getData().get(mPosition)).setSubscribe(1);
        } else {
            ((NewsListBean) newsListAdapter.getData().get(mPosition)).getFeedback().setAttentive(true);
        }
        // The row at mPosition was changed in place just above: a department row through its
        // subscribe flag, a news row through its feedback attentive flag. Only that one item is
        // redrawn.
        newsListAdapter.notifyItemChanged(mPosition);
        ToastUtil.showCenterToast("关注成功");
    }

    /**
     * Mirror of onSubscribe for a successful unfollow; it also depends on mPosition from the last
     * button tap.
     */
    @Override
    public void onUnSubscribe() {
        //刷新当前View
        if (TextUtils.equals("部门", name)) {
            ((HotClassBean) newsListAdapter.getData().get(mPosition)).setSubscribe(0);
        } else {
            ((NewsListBean) newsListAdapter.getData().get(mPosition)).getFeedback().setAttentive(false);
        }
        newsListAdapter.notifyItemChanged(mPosition);
        ToastUtil.showCenterToast("取消成功");
    }

    /**
     * Runs on the main thread, so the adapter data can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeMainChangeEvent(LikeArtChangeEvent event) {
        LogUtil.d("onLike");
        if (newsListAdapter != null && newsListAdapter.getData() != null) {
            List data = newsListAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof NewsListBean) {
                    NewsListBean b = (NewsListBean) data.get(i);
                    boolean needChange = false;
                    // The numeric id is turned into text so it can be compared with the string
                    // event.newsId.
                    if (TextUtils.equals(b.getId() + "", event.newsId)) {
                        LogUtil.d("onLike =" + b.getTitle() + "---" + b.getListType());
                        b.setNewsIsLike(event.isLike);
                        needChange = true;
                    }
                    if (needChange) {
                        // Removing and re-adding at the same index keeps the list size and order
                        // unchanged. The adapter is told to redraw after each match.
                        data.remove(i);
                        data.add(i, b);
                        newsListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubMainChangeEvent(SubArtChangeEvent event) {
        LogUtil.d("onSub");
        if (newsListAdapter != null && newsListAdapter.getData() != null) {
            List data = newsListAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof NewsListBean) {
                    NewsListBean b = (NewsListBean) data.get(i);
                    // A row matches on either the media open id or the media account id, so one
                    // event can update several rows from the same account.
                    if (TextUtils.equals(b.getMediaOpenId(), event.openId)
                            || TextUtils.equals(b.getMediaAccountId(), event.accountId)) {
                        LogUtil.d("onSub =" + b.getTitle() + "---" + b.getListType());
                        data.remove(i);
                        b.setMediaIsSubscribe(event.isSub);
                        data.add(i, b);
                    }
                }
            }
            // Redraws once after the loop, even when no row matched.
            newsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fail(String error) {
        // Page-load errors and token failures reported by the presenter are shown as a toast.
        ToastUtil.showToast(error);
    }

    @Override
    public void onCustomerListener(View v, int position) {
        // The right-side button and the subscribe button both toggle following; the button's
        // selected state decides which request is sent.
        if (v.getId() == R.id.tv_right || v.getId() == R.id.tv_subscribe) {
            if (ProjectApplication.getCurrentUser() != null) {
                if (newsListAdapter != null) {
                    // Saved so the presenter's asynchronous success callback can find the row to
                    // update.
                    mPosition = position;
                    if (TextUtils.equals("部门", name)) {
                        ((HotClassBean) newsListAdapter.getData().get(position)).getOid();
                    } else {
                        ((NewsListBean) newsListAdapter.getData().get(position)).getFeedback().getOid();
                    }
                    // An unselected button sends subscribe and a selected one sends unsubscribe.
                    // Both pass the fragment's mediaOpenId and name, not values taken from the
                    // tapped row.
                    if (!v.isSelected()) {
                        presenter.subscribe(mediaOpenId, name);
                    } else {
                        presenter.unSubscribe(mediaOpenId, name);
                    }
                }
            } else {
                // A guest user is sent to the login screen, and no request is made.
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(getContext(), LoginActivity.class);
                return;
            }

        }
        // A tap on the row itself opens department details only in the department tab, passing the
        // row's organisation id. Row taps in other tabs do nothing here.
        if (v.getId() == R.id.rl_root && newsListAdapter != null) {
            if (TextUtils.equals("部门", name)) {
                HotClassBean b = (HotClassBean) newsListAdapter.getData().get(position);
                IntentUtil.startIntent(getActivity(), new Intent(getActivity(), DepartmentDetailsActivity.class)
                        .putExtra("orgId", b.getOid()));
            }
        }
    }
}
