/*
 * Animates small bitmaps rising from the bottom of the view. startDiverges asks the provider for a
 * bitmap, fixes start, end and two random control points, stamps the start time and queues the
 * item. onDraw places each queued item on its cubic curve by elapsed time, fades it, and drops it
 * after DURATION. Nothing runs on a timer: the animation lasts only while onDraw keeps posting
 * invalidations, and detaching from the window clears the queue.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘心：每次 startDiverges 从底部中间发出一个图片，沿随机的贝塞尔曲线飘到 endPoint 并渐隐。
 * 图片由 DivergeViewProvider 按 startDiverges 传入的 index 提供。
 */
public class DivergeView extends View {

    /**
     * 一个图片飘完的时间
     */
    private static final long DURATION = 3000;

    private final List<DivergeInfo> mDivergeInfos = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Random mRandom = new Random();

    private DivergeViewProvider mDivergeViewProvider;
    private PointF mStartPoint;
    private PointF mEndPoint;

    public DivergeView(Context context) {
        this(context, null);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivergeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        this.mDivergeViewProvider = provider;
    }

    /**
     * 终点（相对本控件），未设置时为顶部中间
     */
    public void setEndPoint(PointF endPoint) {
        this.mEndPoint = endPoint;
    }

    /**
     * 发出一个图片
     *
     * @param index 交给 provider 选图片
     */
    public void startDiverges(Object index) {
        // Calls made before layout, without a provider, or that get a null bitmap are dropped
        // silently.
        if (mDivergeViewProvider == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = mDivergeViewProvider.getBitmap(index);
        if (bitmap == null) {
            return;
        }
        // Positions are the bitmap's top-left corner; the default start centres the bitmap
        // horizontally with its bottom on the view's bottom edge.
        PointF start = mStartPoint != null ? mStartPoint
                : new PointF(getWidth() / 2f - bitmap.getWidth() / 2f, getHeight() - bitmap.getHeight());
        // The default end is the top centre; a PointF set through setEndPoint is shared by
        // reference by every later item.
        PointF end = mEndPoint != null ? mEndPoint : new PointF(getWidth() / 2f - bitmap.getWidth() / 2f, 0);
        DivergeInfo info = new DivergeInfo();
        info.bitmap = bitmap;
        info.start = start;
        info.end = end;
        // 两个控制点在左右随机偏移，曲线各不相同
        float height = start.y - end.y;
        // Example: in a 1000-pixel-tall view with an 80-pixel-tall bitmap, start.y is 920 and
        // end.y is 0, so the control points sit at y 690 and y 230, each at a random x from 0 up
        // to width minus one.
        info.control1 = new PointF(mRandom.nextInt(Math.max(1, getWidth())), start.y - height / 4);
        info.control2 = new PointF(mRandom.nextInt(Math.max(1, getWidth())), start.y - height * 3 / 4);
        info.startTime = SystemClock.uptimeMillis();
        mDivergeInfos.add(info);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<DivergeInfo> iterator = mDivergeInfos.iterator();
        while (iterator.hasNext()) {
            DivergeInfo info = iterator.next();
            // t runs from 0 to 1 over DURATION; halfway, after 1500 ms, alpha is 255 × 0.5, which
            // truncates to 127.
            float t = (now - info.startTime) / (float) DURATION;
            if (t >= 1f) {
                iterator.remove();
                continue;
            }
            float u = 1 - t;
            // 三阶贝塞尔曲线
            float x = u * u * u * info.start.x + 3 * u * u * t * info.control1.x
                    + 3 * u * t * t * info.control2.x + t * t * t * info.end.x;
            float y = u * u * u * info.start.y + 3 * u * u * t * info.control1.y
                    + 3 * u * t * t * info.control2.y + t * t * t * info.end.y;
            // Only x is clamped, so the bitmap never crosses the left or right edge, and one wider
            // than the view is pinned at 0. y stays between start and end because both control
            // points lie between them.
            x = Math.max(0, Math.min(getWidth() - info.bitmap.getWidth(), x));
            mPaint.setAlpha((int) (255 * u));
            canvas.drawBitmap(info.bitmap, x, y, mPaint);
        }
        // Another frame is requested only while items remain, so the loop stops once the last one
        // expires.
        if (!mDivergeInfos.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing drops the bitmap references and halts the loop, since onDraw then has nothing
        // to post for.
        mDivergeInfos.clear();
    }

    private static class DivergeInfo {
        Bitmap bitmap;
        PointF start;
        PointF end;
        PointF control1;
        PointF control2;
        long startTime;
    }

    /**
     * Implementations map the index passed to startDiverges to a bitmap; returning null skips that
     * call.
     */
    public interface DivergeViewProvider {
        Bitmap getBitmap(Object index);
    }
}
