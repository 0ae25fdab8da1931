// Stand-in for PictureSelector tools (not served as used): saves a picture into the system gallery (MediaStore).
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

public class PictureFileUtils {

    /** @return the content URI string of the saved picture, or null */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        String title = "IMG_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
    }

    public static String saveImageToGallery(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return saveImageToGallery(context, bitmap);
    }
}
