/*
 * Hosts one fragment of type T inside a slide-to-close activity, with a layout the subclass may
 * choose. On initView the fragment is looked up by the subclass tag, created with getFragment and
 * added to fl_container only when it is missing, and getPresenter is then called.
 */
package com.ixberix.cnwest;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberix.cnwest.R;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.template.BaseSlideCloseActivity;

public abstract class ContainerSliderCloseActivity<T extends Fragment> extends BaseSlideCloseActivity {

    protected T mFragment;

    /**
     * getTag is called during construction, before subclass fields are initialised, so overrides
     * should return a constant.
     */
    protected String mTag = getTag();

    public ContainerSliderCloseActivity() {
        // By default the act_container layout is used.
        this(R.layout.act_container);
    }

    /**
     * Any layout passed here must contain an fl_container view, because initView adds the fragment
     * there.
     */
    public ContainerSliderCloseActivity(int layoutId) {
        super(layoutId);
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
