/*
 * An ImageView that derives one side from the other using ratio = height / width. The ratio comes
 * from the first MyRatioImageView styleable attribute (default 0) or from setRatio. When the ratio
 * is 0, or neither side or both sides are exact, normal measuring applies.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixberix.cnwest.R;

public class MyRatioImageView extends AppCompatImageView {
    private float ratio;

    public MyRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRatioImageView);
        ratio = typedArray.getFloat(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Example: an exact width of 1080 with ratio 0.5625 gives height 1080 × 0.5625 + 0.5 = 608
        // after truncation, so the + 0.5f rounds to the nearest pixel.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            int heightSize2 = (int) (widthSize * ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize2, MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY & heightMode == MeasureSpec.EXACTLY & ratio != 0) {
            // The inverse case: an exact height of 608 with ratio 0.5625 gives width 608 / 0.5625
            // + 0.5 ≈ 1081.4, which truncates to 1081.
            int widthSize2 = (int) (heightSize / ratio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize2, MeasureSpec.EXACTLY);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does not request a new layout, so the new ratio takes effect at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
