// Stand-in for PictureSelector's bundled RxPermissions (not served as used): asks for runtime permissions and emits whether all were granted.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Activity mActivity;
    public RxPermissionsFragment mRxPermissionsFragment;

    public RxPermissions(Activity activity) {
        mActivity = activity;
        mRxPermissionsFragment = getRxPermissionsFragment(activity);
    }

    private static RxPermissionsFragment getRxPermissionsFragment(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                // asked from inside a fragment transaction (a page's initView): add it with the next one
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }

    public void setLogging(boolean logging) {
        if (mRxPermissionsFragment != null) {
            mRxPermissionsFragment.setLogging(logging);
        }
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once when every permission is granted (asking for the missing ones first), else false. */
    public Observable<Boolean> request(final String... permissions) {
        boolean all = true;
        for (String p : permissions) {
            if (!isGranted(p)) {
                all = false;
                break;
            }
        }
        if (all || permissions.length == 0) {
            return Observable.just(true);
        }
        if (mRxPermissionsFragment == null || !mRxPermissionsFragment.isAdded()) {
            return Observable.just(false);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        mRxPermissionsFragment.request(permissions, subject);
        return subject;
    }
}
