/*
 * Shows the user's collected news as a pull-to-refresh, load-more list with an edit mode for
 * deleting several items at once. Data comes from the bound presenter, which calls back
 * showListData; the fragment then syncs edit mode, the empty view and the select-all controls.
 * Selection state lives in the MultiSelectItemDecoration created by getDecoration. It is changed
 * by row taps through the gesture detector, by the select-all bar and by the title bar's
 * edit/cancel toggle. initView calls mPresenter.refreshData directly, so a presenter must be bound
 * before it runs.
 */
package com.ixberix.cnwest.module.mine.store;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.TabEvent;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.ixberix.cnwest.widget.skin.SkinRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.util.WindowUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SwipeRefresh;

import org.greenrobot.eventbus.EventBus;

public class UserStoreFragment extends BaseRefreshFragment<NewsListAdapter> implements UserStoreContract.View {
    private UserStoreContract.Presenter mPresenter;
    private CommonTitleBar commonTitleBar;
    private SkinRelativeLayout rl_collect;
    private RelativeLayout rl_collect_select;
    private SkinRelativeLayout rl_empty;

    private TextView tv_collect_num;
    private TextView tv_loading_tips;
    private TextView tv_collect_select;
    private ImageView iv_back;
    private ImageView iv_collect_select;
    private MultiSelectItemDecoration multiSelectItemDecoration;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Turns a single tap into a selection toggle. It looks for the row at the list's horizontal
     * centre, so only the tap's y matters, and toggles that adapter position in the decoration. It
     * then shows "取消全选" (deselect all) when every loaded item is selected and "全选" (select all)
     * otherwise, and updates the delete count. Example: selecting the last unselected item of 3
     * gives "取消全选" and "删除(3)".
     */
    private GestureDetector mDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float y = e.getY();
            // A tap between rows or below the last row finds no child, so nothing is toggled.
            View view = mRecyclerView.findChildViewUnder(mRecyclerView.getWidth() / 2, y);if(view != null){
                RecyclerView.ViewHolder holder = mRecyclerView.findContainingViewHolder(view);if(holder != null){
                int position = holder.getAdapterPosition();
                multiSelectItemDecoration.clickPosition(position);
                if(multiSelectItemDecoration.getSelectPosition().size() == mAdapter.getData().size()) {
                    iv_collect_select.setBackgroundResource(R.mipmap.iv_is_selection);
                    tv_collect_select.setText("取消全选");
                }else {
                    iv_collect_select.setBackgroundResource(R.mipmap.iv_selection);
                    tv_collect_select.setText("全选");
                }
                tv_collect_num.setText(String.format("删除(%d)",multiSelectItemDecoration.getSelectPosition().size()));
                // Redraws the list so the decoration repaints the selection marks.
                mRecyclerView.postInvalidate();
            }
            }
            return true;
        }

    });
    public UserStoreFragment() {
        super(R.layout.act_user_store);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        commonTitleBar=new CommonTitleBar(getActivity());
        rl_collect=rootView.findViewById(R.id.rl_collect);
        rl_collect_select=rootView.findViewById(R.id.rl_collect_select);
        rl_empty=rootView.findViewById(R.id.rl_empty);
        // Tapping the empty view posts a TabEvent with id 0 on the default EventBus and then
        // finishes the hosting activity.
        rl_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //调去首页
                TabEvent event=new TabEvent();
                event.id=0;
                EventBus.getDefault().post(event);
                getActivity().finish();
            }
        });


        // Select-all bar; it acts only in edit mode. When fewer than all loaded items are
        // selected, it marks every position through clickAll; otherwise it clears them all with
        // resetIds. Example: 2 of 5 selected becomes all 5, and the label reads "删除(5)".
        rl_collect_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiSelectItemDecoration==null)return;
                if (multiSelectItemDecoration.isInEditMode()){
                    //如果没有全选
                    if(multiSelectItemDecoration.getSelectPosition().size() < mAdapter.getData().size()){
                      //全选
                        for (int i = 0;i< mAdapter.getData().size(); i++){
                            multiSelectItemDecoration.clickAll(i);
                        }
                        tv_collect_num.setText(String.format("删除(%d)",multiSelectItemDecoration.getSelectPosition().size()));
                        //刷新
                        mRecyclerView.postInvalidate();
                        iv_collect_select.setBackgroundResource(R.mipmap.iv_is_selection);
                        tv_collect_select.setText("取消全选");
                    }else{
                      //取消全选
                        multiSelectItemDecoration.resetIds();
                        //刷新
                        mRecyclerView.postInvalidate();
                        tv_collect_num.setText(String.format("删除(%d)",multiSelectItemDecoration.getSelectPosition().size()));
                        iv_collect_select.setBackgroundResource(R.mipmap.iv_selection);
                        tv_collect_select.setText("全选");
                    }
                }
            }
        });
        // The night overlay is shown only while the application is in night mode.
        rootView.findViewById(R.id.iv_night).setVisibility(ProjectApplication.isInNightMode() ? View.VISIBLE : View.GONE);
        tv_collect_num=rootView.findViewById(R.id.tv_collect_num);
        tv_loading_tips = rootView.findViewById(R.id.tv_loading_tips);
        tv_collect_select=rootView.findViewById(R.id.tv_collect_select);
        iv_back=rootView.findViewById(R.id.iv_left);
        iv_collect_select=rootView.findViewById(R.id.iv_collect_select);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        commonTitleBar.showTitleText("我的收藏");
        commonTitleBar.showRightText("编辑");
        // Toggles edit mode. Entering requires a non-empty adapter, shows the delete bar and
        // switches the title button to "取消". Leaving clears the selection, hides the bar and
        // restores the select-all controls.
        commonTitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!multiSelectItemDecoration.isInEditMode()){
                    if (!mAdapter.isEmpty()){
                        commonTitleBar.showRightText("取消");
                        multiSelectItemDecoration.setInEditMode(true);
                        tv_collect_num.setText(String.format("删除(%d)",multiSelectItemDecoration.getSelectPosition().size()));
                        rl_collect.setVisibility(View.VISIBLE);
                    }

                }else{
                    commonTitleBar.showRightText("编辑");
                    multiSelectItemDecoration.setInEditMode(false);
                    multiSelectItemDecoration.resetIds();
                    rl_collect.setVisibility(View.GONE);
                    iv_collect_select.setBackgroundResource(R.mipmap.iv_selection);
                    tv_collect_select.setText("全选");
                }
                // Runs in both branches so the decoration is redrawn for the new mode.
                mRecyclerView.invalidateItemDecorations();
            }
        });
        // These resets only change the labels, not the decoration's selection, so deleteNews still
        // sees the selected positions. Edit mode is not left here. After a successful delete the
        // presenter refreshes, and showListData keeps edit mode because the delete bar is still
        // visible.
        tv_collect_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                commonTitleBar.showRightText("取消");
                tv_collect_num.setText(String.format("删除(%d)",0));
                iv_collect_select.setBackgroundResource(R.mipmap.iv_selection);
                tv_collect_select.setText("全选");
                deleteNews();

            }
        });
        // Shows the loading state, then requests the first page.
        showLoading();
        mPresenter.refreshData();
        multiSelectItemDecoration.getSelectPosition();
        // A touch where no row lies is fed to the gesture detector and intercepted, so the rest of
        // that gesture reaches onTouchEvent, which also feeds the detector. A touch on a row falls
        // through to the row's own handling.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener(){
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                //当点击的位置是空白位置的时候，就交给手势去处理，如果点击的位置有子View
                //就让子view去处理自己的点击事件
                View childView = rv.findChildViewUnder(e.getX(),e.getY());if(childView == null){
                    mDetector.onTouchEvent(e);return true;
            }
                return super.onInterceptTouchEvent(rv, e);
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                mDetector.onTouchEvent(e);super.onTouchEvent(rv, e);
            }});

    }





    @Override
    protected NewsListAdapter generateAdapter() {
        // The adapter starts with an empty list; the presenter's results fill it through
        // showListData.
        NewsListAdapter newsListAdapter = new NewsListAdapter(getContext(), new ArrayList<>());
        newsListAdapter.setHome("我的收藏");
        return newsListAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refreshData();
        multiSelectItemDecoration.resetIds();
        mRecyclerView.postInvalidate();
        tv_collect_num.setText(String.format("删除(%d)",multiSelectItemDecoration.getSelectPosition().size()));
        iv_collect_select.setBackgroundResource(R.mipmap.iv_selection);
        tv_collect_select.setText("全选");
        commonTitleBar.showRightText("编辑");
        multiSelectItemDecoration.setInEditMode(false);
        rl_collect.setVisibility(View.GONE);
    }

    @Override
    protected void onLoadMore() {
        mPresenter.loadMore();
    }


    @Override
    protected Refresh getRefresh() {
        // Kept in a field so showListData can later adjust the layout's bottom margin.
        mSwipeRefreshLayout = rootView.findViewById(R.id.sp);
        return new SwipeRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        // Re-enables pull-to-refresh together with the loading tip.
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void showNoMore() {
        super.showNoMore();
        // Adds a toast ("已经到底了", reached the bottom) to the base class's no-more handling.
        ToastUtil.showToast("已经到底了");

    }
    @Override
    public void bindPresenter(UserStoreContract.Presenter presenter) {
        this.mPresenter=presenter;
    }

    @Override
    public void unbindPresenter() {
        this.mPresenter=null;
    }

    /**
     * Called by the presenter with each fetched page; isLoadMore tells a refresh from an appended
     * page.
     */
    @Override
    public void showListData(List list, boolean isLoadMore) {
        super.showListData(list, isLoadMore);
        // When a navigation bar exists, the refresh layout gets a bottom margin equal to its
        // height.
        if (WindowUtil.isNavigationBarExist(getActivity())){
            mSwipeRefreshLayout.setLayoutParams(MyViewUtil.setViewMargin(mSwipeRefreshLayout,0,0,0, WindowUtil.getNavigationHeight(getActivity())));
        }

        tv_loading_tips.setVisibility(View.GONE);
        // On a refresh, an open delete bar keeps edit mode on but clears the selection, because
        // positions refer to the replaced list.
        if (!isLoadMore){
            if(rl_collect.getVisibility()==View.VISIBLE){
                multiSelectItemDecoration.setInEditMode(true);
                mRecyclerView.invalidateItemDecorations();
                multiSelectItemDecoration.resetIds();
            }else{
                multiSelectItemDecoration.setInEditMode(false);
                mRecyclerView.invalidateItemDecorations();
            }
            if (list!=null&&list.size()>0){
                rl_empty.setVisibility(View.GONE);
            }else{
                // An empty refresh shows the empty view and hides both the delete bar and the
                // title's right button, so edit mode cannot be entered with nothing listed.
                rl_empty.setVisibility(View.VISIBLE);
                rl_collect.setVisibility(View.GONE);
                commonTitleBar.hideRight();
            }
        }
        // A new page adds unselected items, so the control falls back to "全选" whenever fewer than
        // all items are selected.
        if(isLoadMore){
            if(mAdapter.getData().size() > multiSelectItemDecoration.getSelectPosition().size()){
                iv_collect_select.setBackgroundResource(R.mipmap.iv_selection);
                tv_collect_select.setText("全选");
            }
        }

        // A null or empty result means no more pages when loading more, or an empty collection on
        // a refresh.
        if(list == null || list.isEmpty()){
            if(isLoadMore){
                showNoMore();
            }else{
                showEmpty();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus before the base teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected RecyclerView.ItemDecoration getDecoration() {
        // The field is used by most handlers and by showListData.
        multiSelectItemDecoration = new MultiSelectItemDecoration();
        return multiSelectItemDecoration;
    }
    /*
    批量删除*/
    private void deleteNews() {
        // Maps the selected adapter positions, in the decoration's order, to their news items and
        // hands them to the presenter. With no selection nothing is sent.
        List<Integer> positions=multiSelectItemDecoration.getSelectPosition();
        if (positions.isEmpty())return;
        List<NewsListBean>list=new ArrayList<>();
        for (Integer pos : positions) {
            list.add((NewsListBean) mAdapter.getItem(pos));
        }
        mPresenter.delete(list);

    }


}
