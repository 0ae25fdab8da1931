/*
 * Replaces Glide's default step of putting the bitmap into the ImageView: setResource wraps each
 * loaded bitmap in a RoundedBitmapDrawable using the radius given at construction.
 */
package me.nereo.multi_image_selector.view;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows the loaded bitmap with rounded corners of the given radius.
 */
public class RoundBitmapImageViewTarget extends BitmapImageViewTarget {
    private float mRadius;

    public RoundBitmapImageViewTarget(ImageView view, float radius) {
        super(view);
        this.mRadius = radius;
    }

    @Override
    protected void setResource(Bitmap resource) {
        ImageView view = getView();
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
        // The radius is in pixels and applies to all four corners; zero gives square corners.
        circularBitmapDrawable.setCornerRadius(mRadius);
        view.setImageDrawable(circularBitmapDrawable);
    }
}
