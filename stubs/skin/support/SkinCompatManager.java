// Stand-in for skin-support (not served): loads/restores a skin by name, remembers it, and re-skins live views and observers on change.
// As in the library, where a switch runs in a background load task, loadSkin(name)/restoreDefaultTheme() take effect after the
// caller's turn on the main looper (callers read the old mode right after the call); loadSkin() at start applies at once.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager extends SkinObservable {
    private static final String PREF_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";

    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    /**
     * Lacks the onFailed(String) of the skin-support listener, so no failure is ever reported, and
     * onStart and onSuccess both run inside apply.
     */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();
    }

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SkinCompatResources.init(mAppContext);
        if (mAppContext instanceof Application) {
            ((Application) mAppContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    mActivities.add(new WeakReference<>(activity));
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    for (Iterator<WeakReference<Activity>> it = mActivities.iterator(); it.hasNext(); ) {
                        Activity a = it.next().get();
                        if (a == null || a == activity) {
                            it.remove();
                        }
                    }
                }
            });
        }
    }

    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return mAppContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getCurSkinName() {
        return prefs().getString(KEY_SKIN_NAME, "");
    }

    /** Loads the skin saved last time (none = default). */
    public void loadSkin() {
        apply(getCurSkinName(), null);
    }

    public void loadSkin(String skinName) {
        loadSkin(skinName, null);
    }

    public void loadSkin(String skinName, SkinLoaderListener listener) {
        applyLater(skinName, listener);
    }

    public void restoreDefaultTheme() {
        applyLater("", null);
    }

    private void applyLater(final String skinName, final SkinLoaderListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                apply(skinName, listener);
            }
        });
    }

    private void apply(String skinName, SkinLoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        String name = skinName == null ? "" : skinName;
        prefs().edit().putString(KEY_SKIN_NAME, name).apply();
        SkinCompatResources.getInstance().setSkinName(name);
        reskinLiveViews();
        notifyUpdateSkin();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private void reskinLiveViews() {
        for (WeakReference<Activity> ref : new ArrayList<>(mActivities)) {
            Activity activity = ref.get();
            if (activity == null || activity.getWindow() == null) {
                continue;
            }
            if (activity instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) activity).applySkin();
            }
            View decor = activity.getWindow().peekDecorView();
            if (decor != null) {
                applyTree(decor);
            }
        }
    }

    private static void applyTree(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTree(group.getChildAt(i));
            }
        }
    }
}
