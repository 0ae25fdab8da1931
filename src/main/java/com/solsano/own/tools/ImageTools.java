/*
 * Loads, shrinks and stores images: getimage reads only the bounds first to pick a sample size,
 * decodes at that size and passes the bitmap to compressImage, which lowers JPEG quality in steps
 * of ten until the data fits. saveBitmapToFile writes at full quality to external storage.
 */
package com.solsano.own.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.solsano.own.common.CommonData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageTools {

	/**
	 * 读取本地图片：先按 800x480 取样缩小，再压缩到 100KB 以内。
	 */
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
		// allocated.
		BitmapFactory.decodeFile(srcPath, opts);
		int w = opts.outWidth;
		int h = opts.outHeight;
		float maxHeight = 800f;
		float maxWidth = 480f;
		int sampleSize = 1;
		if (w > h && w > maxWidth) {
			// A 1200x900 landscape image gives 1200 / 480 = 2.5, truncated to 2; portrait and
			// square images are limited by height against 800 instead.
			sampleSize = (int) (w / maxWidth);
		} else if (w <= h && h > maxHeight) {
			sampleSize = (int) (h / maxHeight);
		}
		// Keeps the sample size at least 1; the decoder rounds it down to a power of two, so 3
		// behaves like 2.
		if (sampleSize <= 0) {
			sampleSize = 1;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
		// An unreadable file leaves outWidth and outHeight unset, keeps sampleSize at 1, and ends
		// here with null.
		if (bitmap == null) {
			return null;
		}
		return compressImage(bitmap);
	}

	/** 质量压缩到 100KB 以内 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// The size test uses whole kilobytes: 102,500 bytes is 100 after integer division and ends
		// the loop. Quality stops at 10, so a large image can still exceed 100 KB.
		while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		// The compressed bytes are decoded into a new bitmap; the image passed in is left as it
		// was.
		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
	}

	/**
	 * 把图片存为 JPEG 放到外部存储的 CommonData.BASE_DIR/CommonData.IMAGES 下，文件名为 name（为空时用当前时间），返回路径。
	 */
	public static String saveBitmapToFile(Bitmap bitmap, String name) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), CommonData.BASE_DIR + "/" + CommonData.IMAGES);
		// A missing directory that cannot be created is reported as an IOException before any file
		// is opened.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		if (name == null || name.length() == 0) {
			// Default name is the current time in milliseconds with a .jpg suffix.
			name = System.currentTimeMillis() + ".jpg";
		}
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} finally {
			// Closing in finally releases the file even when compress or flush throws.
			out.close();
		}
		return file.getAbsolutePath();
	}
}
