/*
 * Image-loading callback that fades an image in the first time its URI completes and shows later
 * loads of the same URI without animation.
 */
package com.solsano.own.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片第一次加载完成时淡入显示，已显示过的地址不再淡入。
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	/**
	 * Static, so shared by every listener instance, and never trimmed: it grows by one entry per
	 * distinct URI; the synchronized wrapper is there because load callbacks may touch it
	 * concurrently.
	 */
	public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && view instanceof ImageView) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				// Fades over 500 ms; null bitmaps and non-ImageView targets are never recorded, so
				// a later successful load still fades.
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
