/*
 * Turns a view about the Y axis from mFromDegrees to mToDegrees while moving it along Z. Each
 * frame, applyTransformation builds the matrix with the Camera created in initialize, so
 * initialize must run before the first frame; the Animation framework does this when the animation
 * starts. The constructor takes centerX, depthZ, centerY in that order.
 */
package com.ixberix.qidian.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画（水平翻转），用于顶部 logo 与天气轮换。
 * 旋转中心为 (centerX, centerY)；depthZ 为 Z 方向位移，reverse 为 true 时随动画推远，
 * 为 false 时由远拉近。
 */
public class Rotate3DAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mDepthZ;
    private final float mCenterY;
    private final boolean mReverse;
    private Camera mCamera;

    public Rotate3DAnimation(float fromDegrees, float toDegrees, float centerX, float depthZ, float centerY, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mDepthZ = depthZ;
        mCenterY = centerY;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in interpolated time: from 0 to 90 degrees, time 0.5 gives 45.
        final float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
        final Camera camera = mCamera;
        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's translate and rotate from stacking on the previous
        // frame's.
        camera.save();
        if (mReverse) {
            // With depthZ 300, reverse goes from 0 to 300 (further away); otherwise it goes from
            // 300 back to 0.
            camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // 以 (centerX, centerY) 为旋转中心
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
