/*
 * Builds one list fragment per PushTabBean for a ViewPager and attaches a new MessagePresenter to
 * each one. The kind of fragment depends on the screen hosting the pager. That screen is read from
 * the container's context in instantiateItem, just before the base class calls getItem, so getItem
 * relies on that call order. Tab ids reach the fragments through setId; the hotline tab is the
 * exception and is built with MessageModel instead of the three use cases.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixberix.cnwest.bean.PushTabBean;
import com.ixberix.cnwest.module.mine.comment.MyCommenListFragment;
import com.ixberix.cnwest.module.mine.comment.MyCommentListActivity;
import com.ixberix.cnwest.module.mine.comment.MyReadListActivity;
import com.ixberix.cnwest.module.mine.comment.ReadFragment;
import com.ixberix.cnwest.module.mine.comment.usecase.GetUserComment;
import com.ixberix.cnwest.module.mine.comment.usecase.GetUserRead;
import com.ixberix.cnwest.module.mine.message.MessageFragment;
import com.ixberix.cnwest.module.mine.message.MessagePresenter;
import com.ixberix.cnwest.module.mine.message.PushFragment;
import com.ixberix.cnwest.module.mine.message.usecase.GetUserMessage;
import com.ixberix.cnwest.model.message.MessageModel;

import java.util.List;

import net.obvitra.common.indicator.PositionIndicator;

/**
 * 消息、我的评论、阅读记录三个页面的标签页适配器：每个 PushTabBean 一页，标题为标签名。
 * 页面的种类由所在的页面决定：我的评论页为评论列表，阅读记录页为阅读列表，消息页的“留言”标签为热线留言，
 * 其余为推送列表。列表页按标签 id 请求数据，各自带一个 MessagePresenter。
 */
public class PushTabAdapter extends FragmentStatePagerAdapter {

    private List<PushTabBean> mTabs;
    /**
     * The screen hosting the pager, known once the pager asks for its first page.
     */
    private Context mHostContext;

    public PushTabAdapter(FragmentManager fm, List<PushTabBean> tabs) {
        // Only the page on screen is resumed; neighbouring pages stop at started. The state
        // adapter may drop off-screen fragments and call getItem again later.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTabs = tabs;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The context is captured before super.instantiateItem because the base call is what
        // invokes getItem when no saved fragment exists; if it were set afterwards, the first
        // getItem would see null and skip the host checks.
        mHostContext = container.getContext();
        return super.instantiateItem(container, position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PushTabBean tab = mTabs.get(position);
        // The host checks come first, so on the comment and read screens every tab gets that
        // screen's list, whatever the tab's name.
        if (mHostContext instanceof MyCommentListActivity) {
            MyCommenListFragment fragment = new MyCommenListFragment();
            fragment.setId(tab.getId());
            // The presenter reference is not kept here; only the fragment is returned to the
            // pager.
            new MessagePresenter(new PositionIndicator(), fragment, new GetUserMessage(), new GetUserRead(), new GetUserComment());
            return fragment;
        }
        if (mHostContext instanceof MyReadListActivity) {
            ReadFragment fragment = new ReadFragment();
            fragment.setId(tab.getId());
            new MessagePresenter(new PositionIndicator(), fragment, new GetUserMessage(), new GetUserRead(), new GetUserComment());
            return fragment;
        }
        // A tab with a null name never matches and becomes a push list.
        if (tab.getName() != null && tab.getName().contains("留言")) {
            // The hotline replies are loaded through the message model.
            MessageFragment fragment = new MessageFragment();
            // Unlike the other branches, this fragment is given no tab id.
            new MessagePresenter(new PositionIndicator(), fragment, new MessageModel());
            return fragment;
        }
        PushFragment fragment = new PushFragment();
        fragment.setId(tab.getId());
        new MessagePresenter(new PositionIndicator(), fragment, new GetUserMessage(), new GetUserRead(), new GetUserComment());
        return fragment;
    }

    @Override
    public int getCount() {
        // A null tab list gives zero pages.
        return mTabs == null ? 0 : mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the tab's raw name.
        return mTabs.get(position).getName();
    }
}
