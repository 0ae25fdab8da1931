/*
 * Shows the local image named by the INTENT_PHOTOPATH extra in a zoomable TouchImageView and
 * closes on tap. The file is decoded twice: first for its bounds only, then at a power-of-two
 * sample size that keeps each side at or under 1600 pixels. The resulting bitmap is recycled in
 * onDestroy.
 */
package com.ixberix.cnwest.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.common.CommonData;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.TouchImageView;

/**
 * 查看一张本地图片（爆料/随手拍待上传的图片），可缩放，点击关闭。
 * Intent 参数 CommonData.INTENT_PHOTOPATH 为图片路径。
 */
public class ShowLocalPicsActivity extends BaseActivity {
	private String path;
	private Bitmap bitmap;

	@Override
	protected void initData() {
		path = getIntent().getStringExtra(CommonData.INTENT_PHOTOPATH);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_show_local_pic);
		TouchImageView iv = (TouchImageView) findViewById(R.id.iv_local_pic);
		if (path != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			int sample = 1;
			// Doubles until both sides, once divided, fit in 1600: a 4000×3000 photo goes from 1
			// to 2 (2000 is still too wide) to 4 (1000×750). An unreadable file reports
			// non-positive bounds, which leaves the sample at 1 and makes the second decode return
			// null.
			while (opts.outWidth / sample > 1600 || opts.outHeight / sample > 1600) {
				sample *= 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
			bitmap = BitmapFactory.decodeFile(path, opts);
		}
		if (bitmap == null) {
			ViewTools.showShortToast(aContext, "图片加载失败");
			finish();
			return;
		}
		iv.setImageBitmap(bitmap);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
