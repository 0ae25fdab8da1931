/*
 * Loads the image at the "path" extra and lets the user rotate it in 90-degree steps. On done it
 * writes the image as a new JPEG and returns that file's path in the "path" extra with RESULT_OK.
 * The decoded bitmap lives in one field that each rotation replaces while recycling the old one,
 * and onDestroy recycles the last. If no image can be loaded, the screen closes at once.
 */
package com.ixberix.cnwest.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.tools.ImageTools;
import com.solsano.own.tools.ViewTools;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 随手拍的图片编辑：可左右旋转，完成后把图片（压缩后）另存，经 Intent 参数 path 返回新路径。
 * 取消时不返回结果。
 */
public class HelperEditImageActivity extends BaseActivity {
	private String path;
	private Bitmap bitmap;
	private ImageView ivEdit;

	@Override
	protected void initData() {
		path = getIntent().getStringExtra("path");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_edit_image);
		ivEdit = (ImageView) findViewById(R.id.iv_edit);
		// A missing path extra skips decoding; a null path and a null bitmap both lead to the
		// toast and finish before any button is wired.
		bitmap = path == null ? null : ImageTools.getimage(path);
		if (bitmap == null) {
			ViewTools.showShortToast(aContext, "获取图片失败");
			finish();
			return;
		}
		ivEdit.setImageBitmap(bitmap);
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.btn_rotate_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotate(-90);
			}
		});
		findViewById(R.id.btn_rotate_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotate(90);
			}
		});
		findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When saving fails the screen stays open with a toast, so the user can press done
				// again.
				String newPath = save();
				if (newPath == null) {
					ViewTools.showShortToast(aContext, "保存图片失败");
					return;
				}
				Intent data = new Intent();
				data.putExtra("path", newPath);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	private void rotate(float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Each call builds a new rotated bitmap: a 400×300 image becomes 300×400 after either
		// direction, and -90 followed by 90 restores the original orientation.
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap can hand back the source itself; recycling only a distinct result keeps the
		// displayed bitmap valid.
		if (rotated != bitmap) {
			bitmap.recycle();
			bitmap = rotated;
		}
		ivEdit.setImageBitmap(bitmap);
	}

	/** 存到缓存目录，返回路径；失败时为 null */
	private String save() {
		// Falls back to the internal cache when getExternalCacheDir returns null.
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		// The millisecond timestamp makes each save a separate file, so the image at the original
		// path is never overwritten.
		File file = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 90; the result of compress is not checked, so only an exception
			// makes this method return null.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bitmap is null when loading failed, and the check skips recycling then; the image view
		// is cleared first so it does not draw a recycled bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			ivEdit.setImageBitmap(null);
			bitmap.recycle();
		}
	}
}
