/*
 * Hosts one fragment of type T inside a slide-to-close activity, placed in the fl_container view
 * of the act_set_container layout. initView adds a new fragment from getFragment only when none is
 * registered under the subclass tag, then calls getPresenter and discards its result.
 */
package com.ixberix.cnwest;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberix.cnwest.R;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.template.BaseSlideCloseActivity;

public abstract class ContainerSettingActivity<T extends Fragment> extends BaseSlideCloseActivity {

    protected T mFragment;

    /**
     * getTag runs while the base constructors run, before subclass fields exist, so it should not
     * depend on them.
     */
    protected String mTag = getTag();

    public ContainerSettingActivity() {
        super(R.layout.act_set_container);
    }

    protected abstract String getTag();

    protected abstract BasePresenter getPresenter();

    protected abstract T getFragment();

    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is found by its tag and reused, so no second copy
        // is added.
        mFragment = (T) fragmentManager.findFragmentByTag(mTag);
        if (mFragment == null) {
            mFragment = getFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_container, mFragment, mTag);
            transaction.show(mFragment);
            transaction.commitAllowingStateLoss();
        }
        getPresenter();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }
}
