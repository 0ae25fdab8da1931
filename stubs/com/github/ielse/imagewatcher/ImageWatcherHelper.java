// Stand-in for iielse ImageWatcher 1.x (not served): builds an ImageWatcher laid over an activity's content.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.view.ViewGroup;

public class ImageWatcherHelper {
    private final Activity holder;
    private ImageWatcher.Loader loader;
    private ImageWatcher.OnPictureLongPressListener longPressListener;

    private ImageWatcherHelper(Activity activity) {
        holder = activity;
    }

    public static ImageWatcherHelper with(Activity activity) {
        return new ImageWatcherHelper(activity);
    }

    public ImageWatcherHelper setLoader(ImageWatcher.Loader loader) {
        this.loader = loader;
        return this;
    }

    public ImageWatcher create() {
        if (loader == null) {
            throw new NullPointerException("please invoke `setLoader` first [loader == null]");
        }
        ImageWatcher watcher = new ImageWatcher(holder);
        watcher.setLoader(loader);
        // No setter exists here, so this is always null and long presses do nothing, unlike the
        // library's helper.
        watcher.setOnPictureLongPressListener(longPressListener);
        ViewGroup content = holder.findViewById(android.R.id.content);
        content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return watcher;
    }
}
