// Stand-in for PictureSelector's bundled RxPermissions (not served as used): a headless fragment that asks for permissions and reports the answer.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;
    private PublishSubject<Boolean> pending;
    private boolean logging;

    void setLogging(boolean logging) {
        this.logging = logging;
    }

    void request(String[] permissions, PublishSubject<Boolean> subject) {
        pending = subject;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (logging) {
            android.util.Log.d("RxPermissions", "granted=" + granted);
        }
        PublishSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
