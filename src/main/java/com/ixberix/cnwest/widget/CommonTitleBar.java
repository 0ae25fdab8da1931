/*
 * Wraps the views of a shared title bar layout. The constructor finds them once under a root view,
 * or under the activity's whole decor view, and the methods change text, images, colours and
 * visibility. Any view missing from the layout is null and every method skips it, so a bar without
 * a right image or divider ignores those calls. Only the show methods switch visibility on; the
 * right side keeps text and image exclusive, while the left side does not.
 */
package com.ixberix.cnwest.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;

/**
 * Helper around the title bar that a screen includes from layout_common_title_bar: it looks the
 * bar's views up in the activity or root view and offers setters for the left, title and right
 * parts. Showing the right text hides the right image and the other way round, since both sit in
 * the same place.
 */
public class CommonTitleBar {

    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private View rlRoot;
    private View line;

    public CommonTitleBar(Activity activity) {
        // Searching the decor view finds the bar anywhere in the activity; if several bars are
        // included, the first match by id is used.
        this(activity.getWindow().getDecorView());
    }

    public CommonTitleBar(View rootView) {
        // Lookups are done once, so views added or replaced later are not seen by this helper.
        ivLeft = rootView.findViewById(R.id.title_bar_iv_left);
        tvLeft = rootView.findViewById(R.id.title_bar_tv_left);
        tvTitle = rootView.findViewById(R.id.title_bar_tv_title);
        tvRight = rootView.findViewById(R.id.title_bar_tv_right);
        ivRight = rootView.findViewById(R.id.title_bar_iv_right);
        rlRoot = rootView.findViewById(R.id.title_bar_root);
        line = rootView.findViewById(R.id.title_bar_line);
    }

    public ImageView getIvLeft() {
        // May return null when the layout has no left image.
        return ivLeft;
    }

    public void showTitleText(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a colour int, not a resource id; the same holds for setRlBg.
     */
    public void setTitleColor(int color) {
        if (tvTitle != null) {
            tvTitle.setTextColor(color);
        }
    }

    /**
     * Background colour of the whole bar.
     */
    public void setRlBg(int color) {
        if (rlRoot != null) {
            rlRoot.setBackgroundColor(color);
        }
    }

    /**
     * Hides the divider under the bar.
     */
    public void hideLine() {
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the left image without hiding the left text, so both can be visible together.
     */
    public void showLeftImage(int resId) {
        if (ivLeft != null) {
            ivLeft.setImageResource(resId);
            ivLeft.setVisibility(View.VISIBLE);
        }
    }

    public void showLeftText(String text) {
        if (tvLeft != null) {
            tvLeft.setText(text);
            tvLeft.setVisibility(View.VISIBLE);
        }
    }

    public void showRightText(String text) {
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setVisibility(View.VISIBLE);
        }
        if (ivRight != null) {
            ivRight.setVisibility(View.GONE);
        }
    }

    public void showRightImage(int resId) {
        if (ivRight != null) {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(View.VISIBLE);
        }
        if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both right parts; a later show call makes one of them visible again.
     */
    public void hideRight() {
        if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }
        if (ivRight != null) {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * The left image and the left text both run the listener.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        if (ivLeft != null) {
            ivLeft.setOnClickListener(listener);
        }
        if (tvLeft != null) {
            tvLeft.setOnClickListener(listener);
        }
    }

    /**
     * The right text and the right image both run the listener.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        if (tvRight != null) {
            tvRight.setOnClickListener(listener);
        }
        if (ivRight != null) {
            ivRight.setOnClickListener(listener);
        }
    }
}
