/*
 * Hosts SettingFragment in the settings container activity, and sets the status bar colour for day
 * or night mode when the fragment is created.
 */
package com.ixberix.cnwest.module.mine.setting;

import com.ixberix.cnwest.ContainerSettingActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.mine.usercenter.userinfo.UserInfoPresenter;

import net.obvitra.common.BasePresenter;

import com.githang.statusbar.StatusBarCompat;

/**
 * 设置页，承载 SettingFragment（字体、推送开关、缓存、版本、关于、反馈、主题、账号资料、退出登录）。
 * 不读 extras。
 */
public class SettingAcitivty extends ContainerSettingActivity<SettingFragment> {

    @Override
    protected String getTag() {
        return "SETTING";
    }

    @Override
    protected SettingFragment getFragment() {
        // Night mode uses the t373737 colour resource and day mode uses white; the colour is set
        // only when getFragment runs.
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        }
        return new SettingFragment();
    }

    /**
     * Returns null, so the container receives no presenter from this method. The UserInfoPresenter
     * is built only for its effect on mFragment, which must already be set.
     */
    @Override
    protected BasePresenter getPresenter() {
        // 资料修改的 Presenter 在构造时交给页面（SettingFragment.bindPresenter）；
        // 我的页面数据由页面自己建的 MineFragmentPresenter 负责
        new UserInfoPresenter(mFragment);
        return null;
    }
}
