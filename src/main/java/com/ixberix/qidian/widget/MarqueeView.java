/*
 * Makes a single-line TextView that keeps its marquee running. The constructors all chain into the
 * three-argument one, which sets the marquee options. The overrides report focus at all times and
 * ignore window-focus loss, so the text keeps scrolling inside lists and behind dialogs.
 */
package com.ixberix.qidian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字：文字超出宽度时循环滚动，不依赖获得焦点
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end, and setSelected(true) lets it start without real
        // focus.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        setSelected(true);
    }

    /**
     * 始终视为获得焦点，列表里多条同时滚动
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * 窗口失去焦点（弹窗等）时不通知父类，跑马灯不会停下
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only focus gains reach TextView; a loss is swallowed so the marquee is not paused.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
