// Stand-in for Yasea (not served): the camera preview surface; no camera is opened in this build.
package net.ossrs.yasea;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SrsCameraView extends GLSurfaceView {
    private int mCameraId;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private boolean mCameraOpen;

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraId(int id) {
        mCameraId = id;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public int[] setPreviewResolution(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
        // Hands back the requested size unchanged, while Yasea returns the closest size the camera
        // supports.
        return new int[]{width, height};
    }

    public boolean startCamera() {
        mCameraOpen = true;
        return true;
    }

    public void stopCamera() {
        mCameraOpen = false;
    }
}
