/*
 * Abstract fragment base that inflates the layout id given to its constructor and binds it with
 * ButterKnife in onCreateView. Once the host activity is created, it calls initCommonView and then
 * initView. Helpers register and unregister with the default EventBus only when needed. onDestroy
 * unbinds the views and passes the fragment to LeakManager.watch.
 */
package net.obvitra.common.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.obvitra.common.leak.LeakManager;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Description: Fragment基类
 */

public abstract class BaseFragment extends Fragment {

    private int resId; //fragment的layout资源id
    /**
     * Set only in onCreateView; findViewById below depends on it.
     */
    protected View rootView;
    private Unbinder bind;

    public BaseFragment(int resId) {
        this.resId = resId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootView and bound fields are ready; initCommonView always
        // runs before initView.
        initCommonView(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is given, so the root's layout attributes have no parent to build params from;
        // the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(resId, null, false);
        bind = ButterKnife.bind(this,rootView);
        return rootView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initCommonView(Bundle savedInstanceState);

    /**
     * Searches only this fragment's root view, and throws if it is called before onCreateView.
     */
    protected  <T extends View> T findViewById(int viewId) {
        if (rootView==null) {
            throw new IllegalStateException("root view has not been init!");
        }

        return rootView.findViewById(viewId);
    }

    public void hideKeyboard(View v) {
        FragmentActivity activity = getActivity();
        // Needs the fragment to be attached, since it reads everything from getActivity; the
        // argument is not used.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 注册EventBus事件
     */
    protected void registerEventBus() {
        registerEventBus(this);
    }

    protected void registerEventBus(Object object) {
        // The isRegistered check makes repeated calls harmless, because EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    /**
     * 注销EventBus事件
     */
    protected void unRegisterEventBus() {
        unRegisterEventBus(this);
    }

    protected void unRegisterEventBus(Object object) {
        // Unregistering only when registered lets this be called from any teardown path without
        // tracking state.
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is assigned only in onCreateView, so this relies on the view having been created.
        bind.unbind();
        LeakManager.getInstance().watch(this);
    }
}
