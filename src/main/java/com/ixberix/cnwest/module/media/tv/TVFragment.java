/*
 * Shows a list of TV channels with an inline player at the top, plays the selected channel's
 * stream and sends live enter and leave statistics. The adapter data always has one shape: index 0
 * is the selected TVBean, which drives the player; index 1 is a TVListBean holding every channel;
 * the rest are the selected channel's category items. resetTopTv, onTvChange and the click handler
 * all index into that shape. The presenter fills the list through getTVs, and TvEvent posts switch
 * the channel. nowId, nowOnlineName and nowPlayName hold the channel last reported as entered, so
 * that a later leave event can name it.
 */
package com.ixberix.cnwest.module.media.tv;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.adapter.PlayBillAdapter;
import com.ixberix.cnwest.bean.TVBean;
import com.ixberix.cnwest.bean.TVListBean;
import com.ixberix.cnwest.bean.VideoProgramBean;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.cnwest.eventbus.TvEvent;
import com.ixberix.cnwest.module.media.live.LiveActivity;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.TvListVideoDelegate;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvalio.sxlogkit.pb.LiveInOutProto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.Subscribe;

public class TVFragment extends BaseRefreshFragment implements TVContract.View, OnCustomClickListener {


    private TVContract.Presenter mPresenter;

    /**
     * Created in initView around the adapter and root view. It plays a channel's Android URL at
     * list position 0.
     */
    private TvListVideoDelegate mDelegate;

    /**
     * Kept from the first play-button click so that the button can be shown again when the
     * fragment becomes visible.
     */
    private ImageView iv_play;
    public static final String TAG = "tv";
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView recyclerView;
    /**
     * Last visibility value passed to setUserVisibleHint.
     */
    private boolean show = false;
    /**
     * True after a visible screen-view event has been sent and before the matching hidden event
     * has been sent, so each hidden event follows a visible one.
     */
    private boolean isStatics = false;
    /**
     * The channel last reported as entered, empty until one is recorded. The leave events in
     * onTvChange and setUserVisibleHint send these values.
     */
    private String nowId = "";
    private String nowPlayName = "";
    private String nowOnlineName = "";
    public TVFragment() {
        super(R.layout.frg_tv);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first load uses the cache because getTVs gets false. It only runs if a presenter was
        // bound before initView.
        mDelegate = new TvListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView, null);
        mDelegate.setFragmentId("2-1");
        if (mPresenter != null) {
            showLoading();
            mPresenter.getTVs(false);
        }
        // This reference is replaced by the playbill list each time showTvMenu runs.
        recyclerView = (RecyclerView) findViewById(R.id.rv_common);

    }

    @Override
    public void showListData(List list, boolean hasMore) {
        super.showListData(list, hasMore);
        // Only a complete, non-empty list records the current channel and sends an enter event for
        // its first item. Every list shown with hasMore false goes through this, except the list
        // built in onTvChange.
        if(!hasMore && list != null && list.size() >0){
            //发送统计
            TVBean tvBean = (TVBean) list.get(0);
            nowId = "" + tvBean.getId();
            nowOnlineName = tvBean.getOnlineName();
            nowPlayName = tvBean.getNowPlayingName();

            // The final true marks an enter event. The same call with false marks a leave for the
            // channel stored in the fields.
            SmcicUtil.LiveInOut(tvBean.getId() + "", "", tvBean.getOnlineName(), "", "",tvBean.getNowPlayingName(), LiveInOutProto.LiveType.TV,"","",true);
        }
    }

    @Override
    protected BaseListRecyclerAdapter generateAdapter() {
        mAdapter = new NewsListAdapter(getContext(), new ArrayList<>());
        mAdapter.setListener(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Selects the channel whose id equals position, rebuilds the list around it and starts its
     * stream 500 ms later. The argument is compared with channel ids, not list indices, and 0 does
     * nothing. For example, with id 7 channel 7 is checked, all others are unchecked, and the list
     * becomes [channel 7, channel strip, channel 7's categories]. If no id matches, only the check
     * flags change. No enter or leave event is sent here, so nowId keeps its earlier value.
     */
    public void resetTopTv(int position){
        if(position == 0){

        }else {
            LogUtil.d("resetTop");
            List list = mAdapter.getData();
           if(list != null && list.size()>0){

               // Index 1 holds the channel strip in every list built by the presenter and by this
               // class.
               TVListBean tvListBean = (TVListBean) list.get(1);
               TVBean tvBean = null;
               //check
               List  listResult = new ArrayList();
               for(int i=0;i<tvListBean.getTvBeans().size();i++){
                   if(position == tvListBean.getTvBeans().get(i).getId()){
                       tvBean =  tvListBean.getTvBeans().get(i);
                       tvListBean.getTvBeans().get(i).setCheck(true);
                   }else {
                       tvListBean.getTvBeans().get(i).setCheck(false);
                   }
               }
               LogUtil.d("tvBean = "+(tvBean != null ? tvBean.getOnlineName() : null));
               if(tvBean != null){

                   String filePath = tvBean.getOnlineUrlForandroid();
                   listResult.add(tvBean);
                   listResult.add(tvListBean);
                   listResult.addAll(tvBean.getCateLists());
                   mAdapter.clearList();
                   mAdapter.addAllData(listResult);

                   mAdapter.notifyDataSetChanged();

                   // Fires once after 500 ms, after the list has been replaced; onTick does
                   // nothing.
                   CountDownTimer countDownTimer = new CountDownTimer(500,500) {
                       @Override
                       public void onTick(long millisUntilFinished) {
                       }

                       @Override
                       public void onFinish() {

                           mDelegate.onItemClick(0,filePath);

                       }
                   }.start();

               }
           }


        }

    }

    /**
     * Switches channel on a TvEvent. A non-zero event.id is looked up in the channel strip, and
     * the index found replaces event.position; otherwise position is used directly as an index.
     * For example, id 12 found at index 3 gives position 3, and if the id is not found the event's
     * position stays.
     */
    @Subscribe()
    public void onTvChange(TvEvent event){

        int position = event.position;

        if(event.id != 0){


            TVListBean temp = (TVListBean) mAdapter.getData().get(1);
            for(int i=0;i<temp.getTvBeans().size();i++){
                if(temp.getTvBeans().get(i).getId() == event.id){
                    position = i;
                }
            }

        }

        // If position matches no index, every channel is unchecked and listClickTv stays empty, so
        // the list, the statistics and playback are left as they were.
        TVListBean temp = (TVListBean) mAdapter.getData().get(1);
        List listClickTv = new ArrayList();

        for(int i=0;i<temp.getTvBeans().size();i++){
            if(i == position){
                temp.getTvBeans().get(i).setCheck(true);
                listClickTv.add(temp.getTvBeans().get(i));
                listClickTv.add(temp);
                listClickTv.addAll(temp.getTvBeans().get(i).getCateLists());
            }else {
                temp.getTvBeans().get(i).setCheck(false);
            }
        }

        if(listClickTv != null && listClickTv.size() >0){

            // Calls the base list display directly, so nowId and the names still refer to the old
            // channel until they are updated below.
            super.showListData(listClickTv,false);

            //发送统计
            TVBean tvBean = (TVBean) listClickTv.get(0);

            // This leave event for the previous channel is sent before the fields are overwritten.
            // Unlike the enter event below, it is sent even when the stored now-playing name is
            // empty.
            SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "",nowPlayName,LiveInOutProto.LiveType.TV,"","",false);

            nowId = tvBean.getId()+"";
            nowOnlineName = tvBean.getOnlineName();
            nowPlayName = tvBean.getNowPlayingName();
            // An empty now-playing name suppresses the enter event for the new channel.
            if(nowPlayName.length() > 0){
                SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "",nowPlayName,LiveInOutProto.LiveType.TV,"","",true);
            }

            mAdapter.notifyDataSetChanged();
            //加载第一个tv
            final TVBean valueTvBean = tvBean;
            // Starts the new channel's stream once, 500 ms later.
            CountDownTimer countDownTimer = new CountDownTimer(500,500) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {

                    mDelegate.onItemClick(0,valueTvBean.getOnlineUrlForandroid());
                }
            }.start();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses here; resetting and detaching are done on visibility and hidden changes.
        if(mDelegate != null){
            mDelegate.getmPlayer().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showSheetDialog(String id) {

        mPresenter.getTVMenu(id);
    }

    /**
     * Returns two thirds of the screen height, using integer division. For example, 1920 px gives
     * 1920 - 640 = 1280.
     */
    protected int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;

    }
    @Override
    public void bindPresenter(TVContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    /**
     * Drives statistics, event-bus registration and playback from visibility. Through isStatics,
     * only the first hide after a show sends the hidden screen-view event; later hides send
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        show = isVisibleToUser;

        if(isVisibleToUser){
            isStatics = true;
        }

        if(isStatics){
            if(isVisibleToUser){
                SmcicUtil.appViewScreen("看电视", "", "", "看电视", true);
            }else{
                isStatics = false;
                SmcicUtil.appViewScreen("看电视", "", "", "看电视",false);
            }
        }


        if (isVisibleToUser) {
            // Registration is repeated on each visible hint; unregistering happens only in
            // onDestroy.
            registerEventBus();
            if(iv_play != null){
                iv_play.setVisibility(View.VISIBLE);
            }
            if(mDelegate != null){
            LogUtil.d("play = "+mDelegate.isPlay());
                mDelegate.isPlay();
            }

        } else {
            if(mDelegate != null){

                LogUtil.d("play = cancel");

                //断流
                if(mDelegate.isPlay()){
                    // Sends a leave event for the stored channel, but only when that channel had a
                    // now-playing name.
                    if(nowPlayName.length() > 0){
                        SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "",nowPlayName,LiveInOutProto.LiveType.TV,"","",false);
                    }

                    // After one second, the delegate is reset and detached again if it still
                    // reports playing at that moment.
                    CountDownTimer countDownTimer = new CountDownTimer(1000,500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if(mDelegate.isPlay()){
                                mDelegate.reset();
                                mDelegate.detach();
                            }
                        }
                    }.start();
                }


            }
            // These calls run immediately on every hide, whether or not a stream was playing.
            if(mDelegate != null){
                mDelegate.reset();
                mDelegate.detach();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter reference and stops receiving TvEvent and SkinChangeEvent posts.
        unbindPresenter();
        unRegisterEventBus();
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            // Pull-to-refresh passes true, which makes the presenter call refreshCache before
            // fetching.
            mPresenter.getTVs(true);
        }
    }

    @Override
    protected void onLoadMore() {
        // Paging only hides the footer; this fragment never calls the presenter's loadMore.
        showLoadingFooter(false);
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    /**
     * Dispatches clicks from adapter items by view id. The cases are: retry after a network error,
     * open the program guide, start inline playback, or open a channel in LiveActivity.
     */
    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.common_net_error:
                showLoading();
                mPresenter.getTVs(false);
                break;
            case R.id.iv_tv_more:
            case R.id.tv_more:

                // The guide comes from the selected channel at index 0. Each entry is flagged as
                // now playing when its name equals the channel's now-playing name.
                // TextUtils.equals treats two nulls as equal and does not throw on null.
                if(mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() >0){
                    TVBean tvBean = (TVBean) mAdapter.getData().get(0);
                    if (tvBean.getOnlineMenuList() != null && tvBean.getOnlineMenuList().size() > 0) {

                        for (int i = 0; i < tvBean.getOnlineMenuList().size(); i++) {
                            if (TextUtils.equals(tvBean.getNowPlayingName(), tvBean.getOnlineMenuList().get(i).getOlmName())) {
                                tvBean.getOnlineMenuList().get(i).setNowPlay(true);
                            } else {
                                tvBean.getOnlineMenuList().get(i).setNowPlay(false);
                            }
                        }

                        showTvMenu(tvBean.getOnlineMenuList());

                    } else {
                        ToastUtil.showToast("暂无节目单信息");
                    }
                }


                break;
            case R.id.iv_play:
                // The button is kept so that setUserVisibleHint can show it again, and it stays
                // hidden while the stream plays.
                iv_play = (ImageView)v;
                v.setVisibility(View.GONE);
                TVBean tvBean = null;
                if(mDelegate != null){

                    // Plays the selected channel at index 0 and records it as the entered channel
                    // for the statistics.
                    tvBean = (TVBean) mAdapter.getData().get(0);
                    mDelegate.onItemClick(0,tvBean.getOnlineUrlForandroid());

                    //发送统计
                    nowId = tvBean.getId()+"";
                    nowOnlineName = tvBean.getOnlineName();
                    nowPlayName = tvBean.getNowPlayingName();
                    if(nowPlayName.length() > 0){
                        SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "",nowPlayName,LiveInOutProto.LiveType.TV,"","",true);
                    }

                }

                break;

            case R.id.rl_tv_root:

                // The clicked row's TVBean supplies the extras: the id as a string, the stream URL
                // and the dar value. Inline playback is stopped before LiveActivity starts.
                TVBean mTvBean = (TVBean) mAdapter.getItem(position);
                Intent intent = new Intent(getContext(), LiveActivity.class);
                intent.putExtra("id",String.valueOf(mTvBean.getId()));
                intent.putExtra("path",mTvBean.getOnlineUrlForandroid());
                intent.putExtra("dar",mTvBean.getOnlineDar());

                if(mDelegate.isPlay()){
                    //点击退出，播放停止
                    mDelegate.reset();
                    mDelegate.detach();
                }
                IntentUtil.startIntent(getContext(),intent);

                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the player is paused and then the delegate is reset and detached; showing
        // the fragment again does nothing here.
        if(hidden){
            mDelegate.getmPlayer().pause();
        }
        if (hidden) {
            if(mDelegate != null){
                mDelegate.reset();
                mDelegate.detach();
            }

        }
    }

    @Override
    public void showTvMenu(List tvMenus) {
        View view = View.inflate(getContext(), R.layout.dia_sheet_playbill, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_common);
        View ic_colse = view.findViewById(R.id.iv_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if(tvMenus != null && tvMenus.size() > 0){
            PlayBillAdapter adapter = new PlayBillAdapter(getContext(),tvMenus);
            recyclerView.setAdapter(adapter);
        }

        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);

        bottomSheetDialog.setContentView(view);
        //高度必须在这里设置，不然看不到效果
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(getPeekHeight());
        bottomSheetDialog.show();

        ic_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomSheetDialog.cancel();
            }
        });

    }

    @Subscribe()
    public void onSkinChange(SkinChangeEvent skinChangeEvent){
    }

}
