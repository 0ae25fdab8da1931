/*
 * Builds image folder paths under external storage and returns null whenever storage is not
 * mounted, so callers must handle null before using a path.
 */
package com.solsano.own.img;

import android.os.Environment;

import com.solsano.own.common.CommonData;

/**
 * 图片存放管理类
 * 
 */
public class FileManager {

	/**
	 * check sdcard exist
	 */
	public static boolean checkSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getImgFolderPath() {
		// The dot before the images folder name hides the folder by Unix convention.
		return (checkSDCard() ? Environment.getExternalStorageDirectory() + "/" +
				CommonData.BASE_DIR +"/."+CommonData.IMAGES: null);
	}
	
	public static String getMyImgFolderPath(){
		return (checkSDCard() ? Environment.getExternalStorageDirectory() + "//gdwx/cnwest/data/cache/image": null);
	}

}
