/*
 * Loads images into ImageViews through Glide with preset crop, circle and rounded-corner options.
 * Every call goes through with, which finds the Activity behind the Context and returns null when
 * that Activity is destroyed. Display calls then go through load, which skips a null ImageView. A
 * skipped request does nothing and reports nothing. Rounded-corner radii arrive in dp and pass
 * through px before reaching RoundedCorners.
 */
package net.obvitra.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutionException;

/**
 * Glide 加载图片。model 可为网址、资源 id、Uri、File 等 Glide 接受的类型；圆角半径的单位为 dp。
 * Activity 已销毁时不发起加载。
 */
public class MyGlideUtils {

    private MyGlideUtils() {
    }

    /**
     * @return 可用的 RequestManager；context 为已销毁的 Activity 时为 null
     */
    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        Context base = context;
        // Unwraps ContextWrapper layers until an Activity is found. The loop also stops when a
        // wrapper has no base or wraps itself, so it cannot spin forever.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            // Glide rejects loads for a destroyed Activity, so the request is dropped here
            // instead. The unwrapped Activity is used only for this check; Glide still receives
            // the original Context.
            if (activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }

    private static void load(Context context, Object model, ImageView iv, RequestOptions options) {
        if (iv == null) {
            return;
        }
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        manager.load(model).apply(options).into(iv);
    }

    private static int px(Context context, int dp) {
        // RoundedCorners needs a radius above zero, so the result is raised to at least 1px; 0dp
        // becomes 1 instead of 0.
        return Math.max(1, DensityUtil.dip2px(context, dp));
    }

    public static void loadIv(Context context, Object model, ImageView iv) {
        load(context, model, iv, new RequestOptions());
    }

    public static void loadIv(Context context, Object model, int placeholder, ImageView iv) {
        // The same drawable serves both while loading and when the load fails.
        load(context, model, iv, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    public static void loadIvCenterCrop(Context context, Object model, ImageView iv) {
        load(context, model, iv, new RequestOptions().centerCrop());
    }

    public static void loadIvCenterCrop(Context context, Object model, ImageView iv, int placeholder) {
        load(context, model, iv, new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder));
    }

    /**
     * 不做变换，由 ImageView 的 scaleType 居中裁剪显示
     */
    public static void loadIvCenterCropDontTransform(Context context, Object model, ImageView iv, int placeholder) {
        if (iv != null) {
            // The scale type is set before loading because dontTransform leaves cropping to the
            // ImageView.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        load(context, model, iv, new RequestOptions().dontTransform().placeholder(placeholder).error(placeholder));
    }

    public static void loadIvCircleBitmap(Context context, Object model, ImageView iv) {
        load(context, model, iv, RequestOptions.circleCropTransform());
    }

    public static void loadIvCircleBitmap(Context context, Object model, ImageView iv, int placeholder) {
        load(context, model, iv, RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder));
    }

    /**
     * 圆形，但不先居中裁剪
     */
    public static void loadIvNoCenterCropCircleBitmap(Context context, Object model, ImageView iv) {
        // Applies only a CircleCrop transformation through transform, not the preset that
        // circleCropTransform supplies.
        load(context, model, iv, new RequestOptions().transform(new CircleCrop()));
    }

    public static void loadIvRoundRectBitmap(Context context, Object model, ImageView iv, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image and stay visible at the view's edges.
        load(context, model, iv, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px(context, radius))));
    }

    public static void loadIvRoundRectBitmapWithHolder(Context context, Object model, int placeholder, ImageView iv, int radius) {
        load(context, model, iv, new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(px(context, radius)))
                .placeholder(placeholder).error(placeholder));
    }

    public static void loadIvRoundRectBitmapHolder(Context context, Object model, int placeholder, ImageView iv, int radius) {
        // Same as loadIvRoundRectBitmapWithHolder with identical arguments.
        loadIvRoundRectBitmapWithHolder(context, model, placeholder, iv, radius);
    }

    /**
     * 圆角，不裁剪，图片拉伸铺满 ImageView
     */
    public static void loadIvRoundRectBitmapWithHolderFitXY(Context context, Object model, int placeholder, ImageView iv, int radius) {
        if (iv != null) {
            // With no CenterCrop, only the corners are rounded, and FIT_XY stretches the whole
            // image to the view, so the rounding is stretched too.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        load(context, model, iv, new RequestOptions()
                .transform(new RoundedCorners(px(context, radius)))
                .placeholder(placeholder).error(placeholder));
    }

    /**
     * 按 GIF 加载（动图）
     */
    public static void loadIvRoundRectGIFWithHolder(Context context, Object model, ImageView iv) {
        if (iv == null) {
            return;
        }
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        // asGif decodes the model as an animated GIF with center crop only; no placeholder or
        // rounding is applied.
        manager.asGif().load(model).apply(new RequestOptions().centerCrop()).into(iv);
    }

    /**
     * 只预加载（不显示），结果经 listener 返回
     */
    public static void loadIvListener(Context context, Object model, RequestListener<Drawable> listener) {
        loadIvListener(context, model, listener, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
    }

    public static void loadIvListener(Context context, Object model, RequestListener<Drawable> listener, int width, int height) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        // preload fetches the image into Glide's caches at the given size without a target. In the
        // short overload, SIZE_ORIGINAL keeps the source size. The outcome reaches only the
        // listener.
        manager.load(model).listener(listener).preload(width, height);
    }

    /**
     * 同步取得 Bitmap（不要在主线程调用）
     */
    public static Bitmap getBitMap(Context context, Object model, int placeholder, int width, int height)
            throws ExecutionException, InterruptedException {
        // get blocks until the load ends and throws on failure. Using the application context ties
        // the request to no screen's lifecycle.
        return Glide.with(context.getApplicationContext()).asBitmap().load(model)
                .apply(new RequestOptions().placeholder(placeholder))
                .submit(width, height).get();
    }

    public static void pauseRequests(Context context) {
        RequestManager manager = with(context);
        if (manager != null) {
            manager.pauseRequests();
        }
    }

    public static void pauseRequests(Fragment fragment) {
        // A fragment with no Context is not attached, and Glide.with needs an attached fragment.
        if (fragment != null && fragment.getContext() != null) {
            Glide.with(fragment).pauseRequests();
        }
    }

    public static void resumeRequests(Fragment fragment) {
        if (fragment != null && fragment.getContext() != null) {
            Glide.with(fragment).resumeRequests();
        }
    }

    public static void resumeRequests(Context context) {
        RequestManager manager = with(context);
        if (manager != null) {
            manager.resumeRequests();
        }
    }

    public static void clear(Context context, View view) {
        RequestManager manager = with(context);
        if (manager != null && view != null) {
            // Cancels any pending load for the view and releases what it holds.
            manager.clear(view);
        }
    }

    /**
     * 清除内存缓存（主线程）
     */
    public static void clearMemory(Context context) {
        // Glide requires clearMemory to run on the main thread, so callers must already be on it.
        Glide.get(context.getApplicationContext()).clearMemory();
    }
}
