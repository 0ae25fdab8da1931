/*
 * Keeps one shared LeakManager and the Application passed to init, and clears InputMethodManager
 * view references by reflection. fixInputMethodManagerLeak reads three private fields from the
 * input method service of the given context. It nulls each one that holds a View created with that
 * context, stopping at the first view that belongs to some other context.
 */
package net.obvitra.common.leak;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import net.obvitra.common.util.LogUtil;

public class LeakManager {
    /**
     * Set only by init; nothing else in the shown code reads it.
     */
    private static Application mContext;
    private static LeakManager manager;

    private LeakManager() {
    }

    public static void init(Application context) {
        mContext = context;
    }

    public static LeakManager getInstance() {
        // Created lazily on the first call and reused afterwards.
        if (manager == null) manager = new LeakManager();
        return manager;
    }

    public void watch(Object object) {
    }

    public void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The fields are checked in this order, so a mismatch on an earlier name leaves the later
        // ones untouched.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // getDeclaredField looks only at the runtime class itself; if the field is
                // missing, the exception is caught below and the loop moves on to the next name.
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // A null or non-View value is skipped and the loop continues.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        LogUtil.d("fixInputMethodManagerLeak break, context is not suitable, get_context=" + v_get.getContext() + " dest_context=" + destContext);
                        // This leaves the loop entirely, so a view owned by another context keeps
                        // its reference and the remaining names are never checked.
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
