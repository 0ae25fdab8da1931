/*
 * Switches between COLLAPSED_LINES lines with a trailing ellipsis and full height on each click.
 * applyState applies mExpanded to the view, and every setText resets the view to collapsed.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文字：默认最多显示 COLLAPSED_LINES 行，末尾省略，点击展开/收起
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean mExpanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyState();
        // This listener is the toggle; a later setOnClickListener call replaces it and stops the
        // expanding.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                applyState();
            }
        });
    }

    private void applyState() {
        if (mExpanded) {
            // Integer.MAX_VALUE lines means no limit, and removing ellipsize shows the text
            // unshortened.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // 新内容从收起状态开始显示
        mExpanded = false;
        super.setText(text, type);
        applyState();
    }
}
