/*
 * Hosts one fragment of type T in the fl_container view of the act_container layout. initView
 * reuses a fragment already registered under the subclass tag, and otherwise creates one with
 * getFragment and adds it. getPresenter is then called for the subclass's own setup, and its
 * result is discarded.
 */
package com.ixberix.cnwest;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberix.cnwest.R;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.template.BaseActivity;

public abstract class ContainerActivity<T extends Fragment> extends BaseActivity {

    protected T mFragment;

    /**
     * getTag runs during construction, before a subclass's own fields are set, so an override
     * should return a constant.
     */
    protected String mTag = getTag();

    public ContainerActivity() {
        super(R.layout.act_container);
    }

    protected abstract String getTag();

    protected abstract BasePresenter getPresenter();

    protected abstract T getFragment();

    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        mFragment = (T) fragmentManager.findFragmentByTag(mTag);
        if (mFragment == null) {
            mFragment = getFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_container, mFragment, mTag);
            transaction.show(mFragment);
            // This commits even after state has been saved, and the add is then lost if the
            // activity is killed and restored.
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
