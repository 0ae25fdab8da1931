/*
 * One file queued for upload: its path, a preview Bitmap and whether it is a video, all set by the
 * only constructor.
 */
package com.solsano.own.bean;

import android.graphics.Bitmap;

import com.solsano.own.base.BaseBean;

/**
 * 爆料/随手拍中待上传的一个文件：本地路径、缩略图、是否视频
 */
public class PhotoBroken extends BaseBean {
	private String path;
	/**
	 * The bitmap is transient, so Java serialization skips it. A copy rebuilt that way holds null
	 * here, and only path remains.
	 */
	private transient Bitmap bitmap;
	private boolean isVideo;

	public PhotoBroken(String path, Bitmap bitmap, boolean isVideo) {
		this.path = path;
		this.bitmap = bitmap;
		this.isVideo = isVideo;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public boolean getIsVideo() {
		return isVideo;
	}

	public void setIsVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}
}
