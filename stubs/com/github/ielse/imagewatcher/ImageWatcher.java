// Stand-in for iielse ImageWatcher 1.x (not served): a full-screen pager over the pictures of a group, opened at the tapped one and closed with a tap; pictures come from the app's Loader.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    private final ViewPager mPager;
    private final TextView mIndex;
    private Loader mLoader;
    private OnPictureLongPressListener mLongPressListener;
    private final List<Uri> mUrls = new ArrayList<>();

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        setClickable(true);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndex = new TextView(context);
        mIndex.setTextColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mIndex.setPadding(pad, pad, pad, pad);
        addView(mIndex, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mLongPressListener = listener;
    }

    /** Opens the watcher at the picture tapped (i), among the group's pictures and their uris. */
    public boolean show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (i == null || imageGroupList == null || urlList == null || urlList.isEmpty()) {
            return false;
        }
        int start = 0;
        for (int k = 0; k < imageGroupList.size(); k++) {
            if (imageGroupList.valueAt(k) == i) {
                start = imageGroupList.keyAt(k);
                break;
            }
        }
        mUrls.clear();
        mUrls.addAll(urlList);
        mPager.setAdapter(new Adapter());
        mPager.setCurrentItem(Math.min(Math.max(start, 0), mUrls.size() - 1), false);
        updateIndex(mPager.getCurrentItem());
        // The watcher appears at once and its pictures cannot be pinch-zoomed here, while the
        // library's watcher animates open from the tapped thumbnail and supports zoom.
        setVisibility(VISIBLE);
        bringToFront();
        return true;
    }

    public void dismiss() {
        setVisibility(GONE);
        mPager.setAdapter(null);
    }

    private void updateIndex(int position) {
        mIndex.setText(mUrls.size() > 1 ? (position + 1) + "/" + mUrls.size() : "");
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            image.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mLongPressListener != null) {
                        mLongPressListener.onPictureLongPress(image, mUrls.get(position), position);
                        return true;
                    }
                    return false;
                }
            });
            container.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mLoader != null) {
                mLoader.load(container.getContext(), mUrls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        image.setImageDrawable(errorDrawable);
                    }
                });
            }
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
