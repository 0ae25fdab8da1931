// Stand-in for skin-support (not served): resolves colours and drawables by name in the loaded skin ("<name>_<skin>" in the app's own resources), else the default.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

public class SkinCompatResources {
    private static volatile SkinCompatResources sInstance;

    private Context mAppContext;
    private Resources mResources;
    private String mSkinName = "";
    private boolean mIsDefaultSkin = true;

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        if (sInstance == null) {
            synchronized (SkinCompatResources.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatResources();
                }
            }
        }
        return sInstance;
    }

    public static void init(Context context) {
        SkinCompatResources res = getInstance();
        res.mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        res.mResources = res.mAppContext.getResources();
    }

    /** Called by SkinCompatManager; an empty name restores the default skin. */
    public void setSkinName(String skinName) {
        mSkinName = skinName == null ? "" : skinName;
        mIsDefaultSkin = TextUtils.isEmpty(mSkinName);
    }

    public boolean isDefaultSkin() {
        return mIsDefaultSkin;
    }

    /** "skin-night.skin" -> "night": the suffix the skinned resources carry. */
    private String suffix() {
        String name = mSkinName;
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        if (name.endsWith(".skin")) {
            name = name.substring(0, name.length() - 5);
        }
        if (name.startsWith("skin-") || name.startsWith("skin_")) {
            name = name.substring(5);
        }
        return name;
    }

    /** The id of the skinned twin of resId ("<entry>_<suffix>" of the same type), or 0. */
    private int targetResId(int resId) {
        if (mIsDefaultSkin || mResources == null || resId == 0) {
            return 0;
        }
        try {
            String entry = mResources.getResourceEntryName(resId);
            String type = mResources.getResourceTypeName(resId);
            String pkg = mResources.getResourcePackageName(resId);
            // Here a skin is looked up only as suffixed resources in the app's own package,
            // whereas skin-support can also load a .skin file as a separate resource package and
            // take its colours and drawables from there.
            int id = mResources.getIdentifier(entry + "_" + suffix(), type, pkg);
            if (id == 0 && "drawable".equals(type)) {
                id = mResources.getIdentifier(entry + "_" + suffix(), "mipmap", pkg);
            }
            return id;
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    private Context context() {
        if (mAppContext == null) {
            throw new Resources.NotFoundException("SkinCompatManager.init(Context) was not called");
        }
        return mAppContext;
    }

    public int getColor(int resId) {
        Context ctx = context();
        int target = targetResId(resId);
        return ContextCompat.getColor(ctx, target != 0 ? target : resId);
    }

    public Drawable getDrawable(int resId) {
        Context ctx = context();
        int target = targetResId(resId);
        return ContextCompat.getDrawable(ctx, target != 0 ? target : resId);
    }

    public Drawable getMipmap(int resId) {
        return getDrawable(resId);
    }
}
