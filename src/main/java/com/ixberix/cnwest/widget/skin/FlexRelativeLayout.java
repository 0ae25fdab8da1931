/*
 * RelativeLayout row whose height follows a child tagged "Flex" and which draws an inset divider
 * line along its bottom edge. onMeasure lets the children measure normally and then replaces the
 * height; dispatchDraw paints the divider over the children. While attached, the view listens for
 * skin-change events, which recolor the divider paint shared by every instance and reload the
 * background from the active skin.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import net.obvitra.common.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class FlexRelativeLayout extends RelativeLayout {
    /**
     * Baseline height of the tagged child; any amount by which the child exceeds it is added to
     * the row height.
     */
    private static final int MIN_FLEX_HEIGHT = DensityUtil.dip2px(50);

    /**
     * Static, so a recolor in onSkinChange applies to the divider of every instance.
     */
    private static Paint COMMON_DIVIDER_PAINT = new Paint();
    private int backResId;

    static {
        COMMON_DIVIDER_PAINT.setColor(SkinCompatResources.getInstance().getColor(R.color.line));
        COMMON_DIVIDER_PAINT.setStrokeWidth(DensityUtil.dip2px(0.5f));
        COMMON_DIVIDER_PAINT.setStyle(Paint.Style.STROKE);
    }

    public FlexRelativeLayout(Context context) {
        this(context, null);
    }

    public FlexRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps only the resource id of android:background (0 for a literal or missing value), so
        // the skin can resolve it again later.
        backResId = attrs != null
                ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0)
                : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TextView view = findViewWithTag("Flex");
        // Example: a tagged TextView measured at 80dp gives diff 30dp and a height of 96dp + 30dp
        // = 126dp; with no tagged view the height is a fixed 96dp. The tagged view must be a
        // TextView or this assignment throws ClassCastException.
        int diff = view != null ? view.getMeasuredHeight() - MIN_FLEX_HEIGHT : 0;
        setMeasuredDimension(getMeasuredWidth(), DensityUtil.dip2px(96) + diff);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Rect rect = canvas.getClipBounds();
        // Drawn after super so it sits over the children: inset 12dp from each side and half a dip
        // above the bottom of the clip.
        canvas.drawLine(rect.left + DensityUtil.dip2px(12), rect.bottom - DensityUtil.dip2px(0.5f),
                rect.right - DensityUtil.dip2px(12), rect.bottom - DensityUtil.dip2px(0.5f), COMMON_DIVIDER_PAINT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky: registering in onAttachedToWindow delivers the last posted SkinChangeEvent at once,
     * so a view attached after a skin switch still picks up the current skin.
     */
    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        int color = SkinCompatResources.getInstance().getColor(R.color.line);
        COMMON_DIVIDER_PAINT.setColor(color);

        Rect rect = new Rect();
        getDrawingRect(rect);
        invalidate(rect.left + DensityUtil.dip2px(12), rect.bottom - DensityUtil.dip2px(0.5f),
                rect.right - DensityUtil.dip2px(12), rect.bottom - DensityUtil.dip2px(0.5f));

        // Skipped when no background resource was declared, which leaves a literal background in
        // place.
        if (backResId != 0) {
            Drawable drawable = SkinCompatResources.getInstance().getDrawable(backResId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            }
        }
    }
}
