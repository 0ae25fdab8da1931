/*
 * A TextView whose isFocused always returns true. TextView scrolls an ellipsize="marquee" text
 * only while it is focused or selected, so this keeps the scrolling going without real focus.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终视为获得焦点，使跑马灯效果持续滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
