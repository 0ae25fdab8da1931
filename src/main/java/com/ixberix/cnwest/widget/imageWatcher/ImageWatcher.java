/*
 * Full-screen overlay made of a ViewPager and a counter TextView, built in code. show copies the
 * urls into mUrls, which PictureAdapter reads for its count and its pages, then jumps to the
 * chosen page and makes the overlay visible. Page changes update the counter. Visibility is the
 * only open/closed state: isShowing, handleBackPressed and dismiss all work through it, and a tap
 * on any page calls dismiss.
 */
package com.ixberix.cnwest.widget.imageWatcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer laid over a screen (id iv_watcher in the layouts). It stays hidden
 * until show(current, urls): then it pages through the pictures, starting at current, with an
 * "n/N" counter. A tap closes it, a long press reports the picture to the
 * OnPictureLongPressListener, and handleBackPressed closes it when it is open.
 */
public class ImageWatcher extends FrameLayout {

    private final ViewPager mPager;
    private final TextView mIndexText;
    /**
     * Shared by show and the adapter. show clears and refills it, so the adapter has to be
     * notified after each change.
     */
    private final List<String> mUrls = new ArrayList<>();
    private final PictureAdapter mAdapter = new PictureAdapter();
    /**
     * When null, long presses are not consumed.
     */
    private OnPictureLongPressListener mLongPressListener;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        mPager.setAdapter(mAdapter);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexText = new TextView(context);
        mIndexText.setTextColor(Color.WHITE);
        mIndexText.setTextSize(16);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The counter sits 30 dp above the bottom edge.
        lp.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        addView(mIndexText, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        // Swallows touches while open, so the screen below does not react.
        setClickable(true);
        // Stays hidden until show.
        setVisibility(GONE);
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mLongPressListener = listener;
    }

    /**
     * Makes the viewer as tall as the screen, for screens whose layout would give it less room.
     */
    public void setShowHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int height = getResources().getDisplayMetrics().heightPixels;
        if (lp == null) {
            // When the view has no layout params yet, new ones are made with full width.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    /**
     * Opens the viewer on urls, at the position of current (the first picture when current is
     * not in the list). A null or empty list shows current alone.
     */
    public void show(String current, List<String> urls) {
        // E.g. urls [a, b, c] with current b opens on page 2 showing "2/3"; a current x that is
        // not in the list opens page 1 showing "1/3".
        mUrls.clear();
        if (urls != null && !urls.isEmpty()) {
            mUrls.addAll(urls);
        } else if (current != null) {
            mUrls.add(current);
        }
        // With nothing to show, it returns before the viewer is made visible.
        if (mUrls.isEmpty()) {
            return;
        }
        // The adapter is notified before setCurrentItem so the pager knows the new count;
        // getItemPosition then makes every page rebuild.
        mAdapter.notifyDataSetChanged();
        int index = Math.max(0, mUrls.indexOf(current));
        // false jumps straight to the page without the slide animation.
        mPager.setCurrentItem(index, false);
        // Called directly because onPageSelected does not fire when the pager is already at that
        // index.
        updateIndex(index);
        setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Closes the viewer if it is open. Returns true when back was used for that, false when the
     * caller should handle back itself.
     */
    public boolean handleBackPressed() {
        if (isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    private void updateIndex(int position) {
        // Positions count from 0 and the counter from 1, so position 0 of 3 shows "1/3".
        mIndexText.setText((position + 1) + "/" + mUrls.size());
        // A single picture shows no counter.
        mIndexText.setVisibility(mUrls.size() > 1 ? VISIBLE : GONE);
    }

    private class PictureAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A new view is made each time a page is instantiated, and Glide loads the url into
            // it.
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final String url = mUrls.get(position);
            Glide.with(container.getContext()).load(url).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mLongPressListener != null) {
                        // position is the page's index in mUrls at the time the page was built.
                        mLongPressListener.onPictureLongPress(imageView, url, position);
                        return true;
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt whenever show() brings a new list.
            return POSITION_NONE;
        }
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView pictureView, String url, int pos);
    }
}
