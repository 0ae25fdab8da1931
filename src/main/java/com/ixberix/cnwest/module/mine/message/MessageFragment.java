/*
 * Shows the current user's messages in a pull-to-refresh list. The user can open the linked news
 * or reply to a comment. The base refresh fragment calls onRefreshData and onLoadMore, which pass
 * the user id to the bound presenter; the presenter answers through the View callbacks. showList
 * renders each page and saves at most 100 items under the "user_mes" preference. Adapter clicks
 * come into onCustomerListener, where a reply first fetches a server token and then asks the
 * presenter to post. isSubmitting blocks new token requests while a reply is pending.
 */
package com.ixberix.cnwest.module.mine.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MyMessageAdapter;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.MyMessageBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailForFullActivity;
import com.ixberix.cnwest.widget.CommentDialog;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.AvoidDoubleClickUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.Md5Util;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.util.WindowUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SwipeRefresh;

import okhttp3.Call;

public class MessageFragment extends BaseRefreshFragment<MyMessageAdapter> implements MessageContract.View, OnCustomClickListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MessageContract.Presenter mPresenter;
    /**
     * Set once a reply is handed to the presenter. showSubmitSuccess, showSubmitFail and
     * showLatestComment clear it, and while it is true onSend makes no request.
     */
    private boolean isSubmitting = false;
    private CommonTitleBar commonTitleBar;
    /**
     * Derived again from the server's data on every token response with code 101.
     */
    private String token;
    /**
     * Read once in initView. Refreshes and load-more calls reuse this value.
     */
    private String userId;
    private TextView tv_loading_tips;

    public MessageFragment() {
        super(R.layout.act_message);
    }

    /**
     * Loading starts here only if a presenter is already bound; otherwise nothing is requested
     * from initView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        commonTitleBar = new CommonTitleBar(getActivity());
        userId= ProjectApplication.getCurrentUser().getUserId();
        tv_loading_tips = (TextView) rootView.findViewById(R.id.tv_loading_tips);
        commonTitleBar.showTitleText("我的消息");
        commonTitleBar.showLeftImage(R.mipmap.back);
        commonTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData(userId);
        }
    }



    /**
     * Makes this fragment the adapter's click listener, so item clicks reach onCustomerListener.
     */
    @Override
    protected MyMessageAdapter generateAdapter() {
        MyMessageAdapter mAdapter = new MyMessageAdapter(getContext(), new ArrayList<MyMessageBean>());
        mAdapter.setListener(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    public void showLoading() {
        mAdapter.showLoading(true);
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refreshData(userId);
    }

    @Override
    protected void onLoadMore() {
        mPresenter.loadMore(userId);
    }

    /**
     * Also keeps the SwipeRefreshLayout so that showList can change its bottom margin.
     */
    @Override
    protected Refresh getRefresh() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sp);
        return new SwipeRefresh(mSwipeRefreshLayout);
    }

    /**
     * Hides both the footer and the full-list loading states, turns pull-to-refresh back on and
     * stops any running refresh.
     */
    @Override
    public void hideLoading() {
        mAdapter.showLoadingFooter(false);
        mAdapter.showLoading(false);

        mRefresh.setCanRefresh(true);
        mRefresh.setRefresh(false);
    }

    @Override
    public void showLoadFailure() {
        mAdapter.showNetError(true);
    }

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        LogUtil.d("set can refresh");
        mRefresh.setCanRefresh(true);
    }

    /**
     * Calls showLatestComment, which starts an automatic refresh so the new reply is loaded.
     */
    @Override
    public void showSubmitSuccess() {
        isSubmitting = false;
        ToastUtil.showToast("评论成功");
        showLatestComment();
    }

    @Override
    public void showSubmitFail() {
        isSubmitting = false;
        ToastUtil.showToast("评论失败");
    }

    @Override
    public void showLatestComment() {
        // The flag is cleared even on a direct call. The refresh starts only while a presenter is
        // bound.
        isSubmitting = false;
        if (mPresenter != null) {
            mRefresh.autoRefresh();
        }
    }

    @Override
    public void bindPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showList(boolean loadMore, List data) {
        // When a navigation bar exists, the list gets a bottom margin equal to its height so the
        // bar does not cover the last items.
        if (WindowUtil.isNavigationBarExist(getActivity())) {
            mSwipeRefreshLayout.setLayoutParams(MyViewUtil.setViewMargin(mSwipeRefreshLayout, 0,0,0, WindowUtil.getNavigationHeight(getActivity())));

        }
        tv_loading_tips.setVisibility(View.GONE);
        // The second argument is true for a refresh and false for a load-more page.
        showListData(data, !loadMore);
        // Saves at most 100 items. For example, 130 loaded items save subList(0, 100), which is
        // indices 0 to 99, and 40 items save all 40.
        if (mAdapter.getData().size() < 100) {
            PreferencesUtil.setPreferences(ProjectApplication.getInstance(), "user_mes", mAdapter.getData());
        } else {
            PreferencesUtil.setPreferences(ProjectApplication.getInstance(), "user_mes", mAdapter.getData().subList(0, 100));
        }
        mRefresh.close();
    }

    @Override
    public void showNetError() {
        super.showNetError();
        mAdapter.showNetError(true);
    }

    /**
     * Beyond the base behavior, it hides the load-more footer and shows an end-of-list toast.
     */
    @Override
    public void showNoMore() {
        super.showNoMore();
        mAdapter.showLoadingFooter(false);
        ToastUtil.showToast("已经到底了");
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mAdapter.showEmptyView(true);
    }

    /**
     * Drops the presenter. initView and showLatestComment check for null before using it.
     */
    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Double taps are filtered first. The clicked view's id picks the action, and the item at
     * position supplies both the message and its linked news.
     */
    @Override
    public void onCustomerListener(View view, int position) {
        if (AvoidDoubleClickUtil.avoidDouleClick()) {
            return;
        }
        final MyMessageBean messageBean = (MyMessageBean) mAdapter.getItem(position);
        final NewsListBean newsListBean = messageBean.getNews();
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_msg:
                if (null == newsListBean) {
                    return;
                }
                // Exactly API level 26 (Android 8.0) opens the full-screen detail activity, and
                // every other level opens the normal one. Both get the news id as a string extra.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    intent = new Intent(getContext(), NewsDetailForFullActivity.class);
                } else {
                    intent = new Intent(getContext(), NewsDetailActivity.class);
                }
                intent.putExtra("newsId", "" + newsListBean.getId());
                IntentUtil.startIntent(getContext(), intent);
                break;
            case R.id.ll_user_top:
                // Only message type "3" opens a reply dialog. Other types act like a tap on the
                // message text and open the news detail when news is attached.
                if (TextUtils.equals("3", messageBean.getMsgType())) {
                    CommentDialog commentDialog = new CommentDialog(getContext());
                    commentDialog.setListener(new CommentDialog.OnSendCommentListener() {
                        @Override
                        public void onSend(String comment) {
                            // The token request sends the user id and the device id.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
                            UserBean userBean = ProjectApplication.getCurrentUser();
                            if (userBean != null) {
                                params.put("userId", userBean.getUserId());
                            }
                            params.put("deviceId", ProjectApplication.getDeviceId_2());
                            // No new token request is made while an earlier reply is still
                            // pending.
                            if (!isSubmitting) {
                                HttpManager.getInstance().getAsync(CNWestUrl.GET_USER_TOKEN, params,
                                        new JsonHttpCallBack<ResultBean>("", true) {
                                            @Override
                                            public void onSuccess(Call call, ResultBean resultBean) {
                                                // Only code 101 goes on to the reply. Any other
                                                // non-null result just shows its message as a toast.
                                                if (resultBean != null && resultBean.getCode() == 101) {
                                                    String data = resultBean.getData().toString();
                                                    // token is the MD5 of the server data with the API salt
                                                    token = Md5Util.md5(data, "API_SALT_PLACEHOLDER");
                                                    // A reply needs both a token and the message's news.
                                                    // The presenter gets the news id, the message's user
                                                    // id, the typed text and the message's comment id,
                                                    // and then isSubmitting is set.
                                                    if (!TextUtils.isEmpty(token) && newsListBean != null) {
                                                        mPresenter.replySomeone(token, newsListBean.getId() + "", messageBean.getUserId(), comment, messageBean.getCommentId());
                                                        isSubmitting = true;
                                                    }
                                                } else if (resultBean != null) {
                                                    ToastUtil.showToast("" + resultBean.getMsg());
                                                }

                                            }

                                            @Override
                                            public Type getType() {
                                                // Tells the JSON callback to parse the response as a
                                                // ResultBean.
                                                return new TypeToken<ResultBean>() {
                                                }.getType();
                                            }
                                        }, getContext());
                            }
                        }
                    });
                    commentDialog.show();
                } else {
                    if (null == newsListBean) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        intent = new Intent(getContext(), NewsDetailForFullActivity.class);
                    } else {
                        intent = new Intent(getContext(), NewsDetailActivity.class);
                    }
                    intent.putExtra("newsId", "" + newsListBean.getId());
                    IntentUtil.startIntent(getContext(), intent);
                }
                break;
            default:
                break;
        }
    }
}
