/*
 * Shows a full-screen list screen with the title "更多直播活动". The screen hosts an
 * OnLineVideoListFragment, and a presenter loads that fragment's data through GetOnLineVideoList
 * with a fixed channel setting. The base class asks for the fragment and the presenter, and the
 * title bar is also built during that presenter call. Closing the screen when MainActivity has not
 * been created starts MainActivity instead of finishing normally.
 */
package com.ixberix.qidian.module.discover;

import android.content.Intent;
import android.view.View;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.module.online.video.list.OnLineVideoListFragment;
import com.ixberix.cnwest.module.online.video.list.OnLineVideoListPresenter;
import com.ixberix.cnwest.module.online.video.list.usecase.GetOnLineVideoList;
import com.ixberix.cnwest.widget.CommonTitleBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.leak.LeakManager;
import net.obvitra.common.util.IntentUtil;

public class NewsListActivity extends ContainerSliderCloseActivity<OnLineVideoListFragment> {


    private CommonTitleBar commonTitleBar;

    public NewsListActivity() {
        super(R.layout.act_news_list);
    }



    @Override
    protected OnLineVideoListFragment getFragment() {
        return new OnLineVideoListFragment();
    }

    @Override
    protected BasePresenter getPresenter() {
        // The title bar is set up here because the base class calls this method during setup; the
        // presenter uses mFragment, which must already be set by that point.
        commonTitleBar = new CommonTitleBar(this);
        commonTitleBar.showTitleText("更多直播活动");
        commonTitleBar.showLeftImage(R.mipmap.back);
        commonTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getIntent().getStringExtra("newsClassId");
        ChannelBean infoBean = new ChannelBean(1, "", 1, -1);
        return new OnLineVideoListPresenter(mFragment, new GetOnLineVideoList(infoBean, new PositionIndicator()));
    }


    @Override
    protected String getTag() {
        return "news_list";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the input-method leak workaround after the base teardown has finished.
        LeakManager.getInstance().fixInputMethodManagerLeak(this);
    }

    @Override
    public void finish() {
        // If the app was entered directly on this screen, back leads to MainActivity brought to
        // the front instead of a plain finish.
        if (!MainActivity.isCreate) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            IntentUtil.startIntent(this, intent, true, true);
        } else {
            super.finish();
        }
    }

}
