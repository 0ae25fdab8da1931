package com.ixberix.cnwest.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ixberix.cnwest.ProjectApplication;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * Chrome client of the news web pages. The screen that uses it gets the loading progress
 * (onProgress) and starts the file choosers the page asks for: onOpen(intent) for the old
 * single-file upload, onOpen(intent, callback) for the newer one, whose result the screen hands to
 * callback. Before that, onGetImagePath gets the file a camera picture will be written to, for
 * results that come back without data.
 */
public abstract class MyWebViewChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        onProgress(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        String acceptType = null;
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0) {
            acceptType = fileChooserParams.getAcceptTypes()[0];
        }
        onOpen(createChooserIntent(acceptType), filePathCallback);
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        openFileChooser((android.webkit.ValueCallback<Uri>) uploadFile, acceptType, capture);
    }

    /**
     * Old upload entry; screens may override it to keep the callback. The default opens the
     * chooser through onOpen(intent).
     */
    public void openFileChooser(android.webkit.ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        onOpen(createChooserIntent(acceptType));
    }

    public void openFileChooser(android.webkit.ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooser(uploadFile, acceptType, null);
    }

    /**
     * A chooser between picking a file of the accepted type and taking a camera picture; the
     * picture's file goes to onGetImagePath.
     */
    protected Intent createChooserIntent(String acceptType) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        Intent chooser = Intent.createChooser(pick, "File Chooser");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (dir != null) {
            File image = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            onGetImagePath(image.getAbsolutePath());
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Context context = ProjectApplication.getInstance();
                output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image);
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                output = Uri.fromFile(image);
            }
            camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        return chooser;
    }

    public abstract void onProgress(int newProgress);

    public abstract void onOpen(Intent intent);

    public abstract void onOpen(Intent intent, android.webkit.ValueCallback<Uri[]> filePathCallback);

    public abstract void onGetImagePath(String imagePath);
}
