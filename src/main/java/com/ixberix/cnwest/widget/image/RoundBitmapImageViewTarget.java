/*
 * Glide target that shows each loaded bitmap in its ImageView as a RoundedBitmapDrawable. The
 * circular flag is set first, then the corner radius given at construction.
 */
package com.ixberix.cnwest.widget.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 *
 * 图片加载圆角封装
 */
public class RoundBitmapImageViewTarget extends BitmapImageViewTarget {

    private float mRadius;

    public RoundBitmapImageViewTarget(ImageView imageView, float radius) {
        super(imageView);
        mRadius = radius;
    }

    @Override
    protected void setResource(Bitmap resource) {
        ImageView view = getView();
        // The drawable is built from the view's own resources, so its density follows the screen
        // the view is shown on.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        circularBitmapDrawable.setCornerRadius(mRadius);
        view.setImageDrawable(circularBitmapDrawable);
    }
}
