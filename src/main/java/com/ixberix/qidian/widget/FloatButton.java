/*
 * Shows a floating, draggable radio ball over a content layout and ties it to the app's shared
 * radio player. FloatButton inflates the content and the ball into its inner FloatingDraggedView,
 * wires a RadioMediaController to the play item, and loads new audio and cover art in updateRadio.
 * The inner view drags the ball with ViewDragHelper, snaps it to the left or right edge on release
 * and saves the spot in SharedPreferences. Through one static PositionObservable, every registered
 * FloatButton then re-lays its ball from that saved spot. Tapping the ball fans three menu items
 * out in an arc and folds them back.
 */
package com.ixberix.qidian.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.RadioListEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.video.MediaController;
import com.ixberix.cnwest.widget.video.RadioMediaController;
import com.obvalio.sxlogkit.pb.LiveInOutProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;

/**
 * Observes the shared PositionObservable; it registers itself in the constructor and its view
 * unregisters it on detach.
 */
public class FloatButton implements Observer {
    private Context context;
    private View floatingView;
    /**
     * One instance for the whole process, so every FloatButton hears when any of them starts
     * settling after a drag.
     */
    private PositionObservable observable = PositionObservable.getInstance();
    public FloatingDraggedView floatingDraggedView;
    /**
     * Arc radius in pixels for the menu items; the vertical spread uses all of it and the
     * horizontal spread uses three fifths of it.
     */
    private int radius = DensityUtil.dip2px(100f);
    /**
     * True from showMenu until closeMenu or closeMenuQuick; showMenuDialog toggles on it and
     * closeRunnable only closes while it is set.
     */
    private boolean isMenuShow = false;
    /**
     * Loop bound for building and folding menu items; with 3, the items are view1 to view3.
     */
    private int itemNum = 3;
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    ObjectAnimator objectAnimator;
    /**
     * Pixel size of the ball's container, 45 dp, e.g. 90 px at density 2; also the base for
     * centring menu items on the ball.
     */
    private int centerImageRadius;
    private Drawable radioDrawable;

    public FloatButton(Context context, int layoutId) {
        LogUtil.d("floatbutton init");
        this.context = context;
        centerImageRadius = dip2px(context, 45);
        // Inflated with no parent, so the layout's own root size is ignored and the LayoutParams
        // passed to addView decide the size.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        floatingView = LayoutInflater.from(context).inflate(R.layout.layout_floating_dragged, null);
        floatingDraggedView = new FloatingDraggedView(context);
        // Child 0 fills the whole view and the ball container goes on top at 45 dp square;
        // showMenu later inserts items at index 1, between the two.
        floatingDraggedView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        floatingDraggedView.addView(floatingView, new FrameLayout.LayoutParams(centerImageRadius, centerImageRadius));
        floatingDraggedView.postDelayed(floatingDraggedView.mFadeOutRunnable, 3000);
        // All three items share one layout; view1 keeps that layout's image, view2 gets the close
        // icon and view3 the play selector.
        view1 = LayoutInflater.from(context).inflate(R.layout.float_btn, null);
        view2 = LayoutInflater.from(context).inflate(R.layout.float_btn, null);
        view3 = LayoutInflater.from(context).inflate(R.layout.float_btn, null);
        ((ImageView) view2.findViewById(R.id.menu_item_img)).setImageResource(R.mipmap.iv_close);
        ((ImageView) view3.findViewById(R.id.menu_item_img)).setImageResource(R.drawable.item_video_play_selector);
        play = ((ImageView) view3.findViewById(R.id.menu_item_img));
        // mPlayer is already set here because field initializers, including those written below
        // the constructor, run before the constructor body; the play item starts selected only if
        // the player is playing.
        if (mPlayer.isPlaying()) {
            play.setSelected(true);
        } else {
            play.setSelected(false);
        }

        // The controller gets view3's image as its play button, and both listeners were also
        // created by field initializers, so neither is null here.
        mItemMediaController = new RadioMediaController(floatingDraggedView, play);
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mItemMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
        // Paired with deleteObserver in onDetachedFromWindow; until then, a settle started in any
        // registered FloatButton re-lays this ball.
        observable.addObserver(this);
    }

    /**
     * Told showPause when the play item starts playback, and showPlay when it pauses, when the
     * menu stops the radio, or when progress reaches the end.
     */
    private OnPlayChange onPlayChange;

    public void setOnPlayChange(OnPlayChange onPlayChange) {
        this.onPlayChange = onPlayChange;
    }

    public void updatePlay() {
        // Keeps the play item's selected state in step with the player; showMenuDialog calls this
        // before opening the menu.
        if (play != null && mPlayer != null && mPlayer.isPlaying()) {
            play.setSelected(true);
        } else {
            play.setSelected(false);
        }
    }

    public void dismissFloat() {
        // Hides only the ball container; the host view stays visible, and showFloat makes both
        // visible again.
        floatingView.setVisibility(View.GONE);
    }

    public void showFloat() {
        floatingView.setVisibility(View.VISIBLE);
        floatingDraggedView.setVisibility(View.VISIBLE);
    }

    public static int dip2px(Context context, float dpVale) {
        // Rounds half up by adding 0.5 before the int cast, e.g. 25 dp at density 1.5 is 37.5 +
        // 0.5 = 38 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpVale * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding, e.g. 100 px at density 1.5 is 66.67 + 0.5,
        // cast to 67 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public View getView() {
        // Returns the whole drag container, which the caller adds to its own layout.
        return floatingDraggedView;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Reached through PositionObservable.update when a drag in any registered FloatButton
        // starts settling; it re-lays this ball from the shared saved position.
        if (floatingDraggedView != null) {
            floatingDraggedView.restorePosition();
        }
    }

    public void initRadio(RadioListEvent radioListEvent) {
        List<NewsListBean> mList = new ArrayList<>();
        // Routes the player's progress and play clicks to this FloatButton's controller before the
        // new item is loaded.
        mPlayer.setController(mItemMediaController);
        NewsListBean now = radioListEvent.now;
        mList.add(now);
        updateRadio(now);
    }

    public void updateRadio(NewsListBean now) {
        if (floatingView != null) {
            ImageView img = (ImageView) floatingView.findViewById(R.id.float_img);
            // Records the item id on the application before loading, whether or not preparation
            // succeeds.
            ProjectApplication.checkPosition = now.getId();
            // An unprepared player takes the path directly; a prepared one is reset first so it
            // can take a new path. An IllegalStateException from the first branch is printed and
            // otherwise ignored.
            if (!mPlayer.isPrepared()) {
                try {
                    mPlayer.setPath(now.getAudioUrl().getUrl());
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.d("path = " + now.getAudioUrl().getUrl() + "----" + mPlayer.getUrl() + "---" + now.getListPicUrl());
                mPlayer.reset();
                mPlayer.setPath(now.getAudioUrl().getUrl());
                mPlayer.prepareAsync();
            }
            if (now.getListPicUrl() != null && now.getListPicUrl().size() > 0) {
                LogUtil.d("load listBean.getListPicUrl().get(0)");
                // Loads the first picture at full size asynchronously and stores it only on the
                // application; onAttachedToWindow and showMenuDialog read it later, so the ball
                // shows it on the next attach or menu open.
                Glide.with(ProjectApplication.getInstance()).asDrawable().load(now.getListPicUrl().get(0)).fitCenter().into(new SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ProjectApplication.radioDrawable = resource;
                        LogUtil.d("radioDrawable =" + resource);

                    }
                });
            } else {
                // Clearing it makes those readers fall back to the default radio icon.
                ProjectApplication.radioDrawable = null;
            }
        }
    }

    public interface OnPlayChange {
        void showPause();

        void showPlay();
    }

    /**
     * Lazily created singleton that broadcasts the start of a settle to every registered
     * FloatButton.
     */
    private static class PositionObservable extends Observable {
        static PositionObservable sInstance;

        public static PositionObservable getInstance() {
            if (sInstance == null) {
                sInstance = new PositionObservable();
            }
            return sInstance;
        }

        void update() {
            // java.util.Observable.notifyObservers does nothing unless setChanged was called
            // first, and it clears the flag afterwards.
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Inner class, so it reads and writes the enclosing FloatButton's menu views, flags, animator
     * and observable directly.
     */
    public class FloatingDraggedView extends FrameLayout {
        /**
         * Keys for the ball's saved left and top, in pixels.
         */
        public static final String KEY_FLOATING_X = "KEY_FLOATING_X";
        public static final String KEY_FLOATING_Y = "KEY_FLOATING_Y";
        ViewDragHelper dragHelper;
        ImageView floatImageView;
        /**
         * Every FloatButton's view uses this same preferences file and these keys, which is what
         * lets one drag move the balls of other instances.
         */
        SharedPreferences sp = getContext().getSharedPreferences("FloatingDraggedView", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        private int moveLeftOnTheRight = 100;

        public FloatingDraggedView(@NonNull Context context) {
            super(context);
            // Each constructor ends in init, so the drag helper exists before any touch event
            // arrives.
            init();
        }

        public FloatingDraggedView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public FloatingDraggedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }


        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // FrameLayout places the ball at its default spot; re-laying it right after keeps it
            // at the saved position on every layout pass.
            restorePosition();

        }

        void init() {
            // Sensitivity 1f keeps ViewDragHelper's default touch slop.
            dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(@NonNull View child, int pointerId) {
                    Log("tryCaptureView:" + child + "," + pointerId);
                    // Any capture attempt, even on another child, first folds the menu; only the
                    // ball image can be dragged.
                    closeMenu();
                    return child == floatImageView;
                }

                @Override
                public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                    Log("clampViewPositionVertical:" + child + "," + top + "," + dy);
                    // Keeps the ball fully inside vertically, e.g. with height 1800 and ball 135 a
                    // top of 1700 becomes 1665 and -20 becomes 0.
                    if (top > (FloatingDraggedView.this.getHeight() - child.getMeasuredHeight())) {
                        top = FloatingDraggedView.this.getHeight() - child.getMeasuredHeight();
                    } else if (top < 0) {
                        top = 0;
                    }
                    return top;
                }

                @Override
                public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                    Log("clampViewPositionHorizontal:" + child + "," + left + dx);
                    // Same clamp horizontally, between 0 and width minus ball width.
                    if (left > (FloatingDraggedView.this.getWidth() - child.getMeasuredWidth())) {
                        left = FloatingDraggedView.this.getWidth() - child.getMeasuredWidth();
                    } else if (left < 0) {
                        left = 0;
                    }
                    return left;
                }

                @Override
                public int getViewVerticalDragRange(@NonNull View child) {
                    Log("getViewVerticalDragRange:" + child);
                    // A positive range lets ViewDragHelper treat the child as draggable on this
                    // axis and sizes its settle duration.
                    return FloatingDraggedView.this.getMeasuredHeight() - child.getMeasuredHeight();
                }

                @Override
                public int getViewHorizontalDragRange(@NonNull View child) {
                    Log("getViewHorizontalDragRange:" + child);
                    return FloatingDraggedView.this.getMeasuredWidth() - child.getMeasuredWidth();
                }

                @Override
                public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                    Log("onViewPositionChanged:" + changedView + "," + left + "," + top + "," + dx + "," + dy);
                    super.onViewPositionChanged(changedView, left, top, dx, dy);
                    // Writes the position on every move, so the saved spot matches the last frame
                    // of a drag or settle.
                    savePosition();
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    Log("onViewDragStateChanged:" + state);
                    super.onViewDragStateChanged(state);
                    // Any drag state change, including the return to idle, removes the menu items
                    // at once without animation.
                    closeMenuQuick();
                    if (state == ViewDragHelper.STATE_SETTLING) {
                        // Settling begins after release, when the saved spot is the release
                        // position; every registered FloatButton, this one included, re-lays its
                        // ball there.
                        observable.update();
                    }
                }

                @Override
                public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                    Log("onViewReleased:" + releasedChild + "," + xvel + "," + yvel);
                    super.onViewReleased(releasedChild, xvel, yvel);
                    if (releasedChild == floatImageView) {
                        float toX = 0;
                        float toY = 0;
                        // Snaps to the nearer side by the ball's centre: with width 1080 and ball
                        // 135 the threshold is 540 - 67.5 = 472.5, so a ball at x 600 goes to the
                        // right edge at 945.
                        if (floatImageView.getX() < getMeasuredWidth() / 2f - releasedChild.getMeasuredWidth() / 2f) {
                            toX = 0;
                            // Within two ball heights of the top it moves to 120 dp; within two of
                            // the bottom it moves to 100 dp above the lowest spot, e.g. height
                            // 1800, ball 135 and y 1600 > 1530 gives 1665 minus 100 dp. Otherwise
                            // y is kept.
                            if (floatImageView.getY() < releasedChild.getMeasuredHeight() * 2) {
                                toY = DensityUtil.dip2px(120f);
                            } else if (floatImageView.getY() > FloatingDraggedView.this.getMeasuredHeight() - releasedChild.getMeasuredHeight() * 2) {
                                toY = (FloatingDraggedView.this.getMeasuredHeight() - releasedChild.getMeasuredHeight()) - DensityUtil.dip2px(100f);
                            } else {
                                toY = floatImageView.getY();
                            }
                        } else {
                            // Right edge, with the same vertical rule as the left side.
                            toX = (FloatingDraggedView.this.getMeasuredWidth() - releasedChild.getMeasuredWidth());
                            if (floatImageView.getY() < releasedChild.getMeasuredHeight() * 2) {
                                toY = DensityUtil.dip2px(120f);
                            } else if (floatImageView.getY() > FloatingDraggedView.this.getMeasuredHeight() - releasedChild.getMeasuredHeight() * 2) {
                                toY = (FloatingDraggedView.this.getMeasuredHeight() - releasedChild.getMeasuredHeight()) - DensityUtil.dip2px(100f);
                            } else {
                                toY = floatImageView.getY();
                            }
                        }
                        // Only starts the slide; computeScroll advances it frame by frame, and
                        // invalidate triggers the first of those calls.
                        dragHelper.smoothSlideViewTo(releasedChild, (int) toX, (int) toY);
                        invalidate();
                        FloatingDraggedView.this.postDelayed(mFadeOutRunnable, 3000);
                    }
                }

                // This and the remaining callbacks only log and keep ViewDragHelper's default
                // behaviour.
                @Override
                public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                    Log("onViewCaptured:" + capturedChild + "," + activePointerId);
                    super.onViewCaptured(capturedChild, activePointerId);
                }

                @Override
                public void onEdgeTouched(int edgeFlags, int pointerId) {
                    Log("onEdgeTouched:" + edgeFlags + "," + pointerId);
                    super.onEdgeTouched(edgeFlags, pointerId);
                }

                @Override
                public boolean onEdgeLock(int edgeFlags) {
                    Log("onEdgeLock:" + edgeFlags);
                    return super.onEdgeLock(edgeFlags);
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    Log("onEdgeDragStarted:" + edgeFlags + "," + pointerId);
                    super.onEdgeDragStarted(edgeFlags, pointerId);
                }

                @Override
                public int getOrderedChildIndex(int index) {
                    Log("getOrderedChildIndex:" + index);
                    return super.getOrderedChildIndex(index);
                }
            });
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Stops the rotation animator, then saves the last spot and stops this FloatButton
            // from hearing further moves.
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            savePosition();
            observable.deleteObserver(FloatButton.this);
        }

        void savePosition() {
            // getX includes any translation, so the saved value is where the ball is drawn, not
            // only its layout left.
            float x = floatImageView.getX();
            float y = floatImageView.getY();
            editor.putFloat(KEY_FLOATING_X, x);
            editor.putFloat(KEY_FLOATING_Y, y);
            editor.commit();
        }

        @Override
        protected void onAttachedToWindow() {
            Log("onAttachedToWindow");
            super.onAttachedToWindow();
            // The ball is looked up here, not in the constructor; savePosition, restorePosition
            // and both menu methods read it, so they depend on the view having been attached.
            floatImageView = (ImageView) findViewById(R.id.float_img);

            // Three full turns every 10 s at constant speed, run 501 times in all (500 repeats),
            // about 83 minutes.
            objectAnimator = ObjectAnimator.ofFloat(floatImageView, "rotation", 0f, 1080f);
            objectAnimator.setRepeatCount(500);
            objectAnimator.setDuration(10000);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
            floatImageView.setOnClickListener(v -> showMenuDialog());
            // Uses the cover art from the last updateRadio if it has finished loading, else the
            // default icon.
            if (ProjectApplication.radioDrawable != null) {
                floatingDraggedView.setFloatImage(ProjectApplication.radioDrawable);
            } else {
                floatingDraggedView.setFloatImage(R.mipmap.iv_radio_float);
            }
        }

        /**
         * Starts at creation time, so taps in the first 600 ms after the view is built are
         * ignored.
         */
        long lastClickTime = System.currentTimeMillis();

        public void showMenuDialog() {
            LogUtil.d("showMenuDialog---");
            // A tap counts only if it comes more than 600 ms after the last counted tap; closeMenu
            // pushes the stamp 100 ms ahead, so after a close the gap is 700 ms.
            if (System.currentTimeMillis() - lastClickTime > 600) {
                lastClickTime = System.currentTimeMillis();
                if (!isMenuShow) {
                    // Refreshes the play item before it is shown, since playback may have changed
                    // while the menu was closed.
                    updatePlay();
                    LogUtil.d(radioDrawable + "---");
                    showMenu(ProjectApplication.radioDrawable);
                } else {
                    closeMenu();
                }
            }
        }

        private void closeMenuQuick() {
            // Used during drags; unlike closeMenu it neither animates nor touches the timers or
            // the tap stamp.
            isMenuShow = false;
            floatingDraggedView.removeView(view1);
            floatingDraggedView.removeView(view2);
            floatingDraggedView.removeView(view3);

        }

        private void closeMenu() {
            // The stamp is set in the future so the check in showMenuDialog waits an extra 100 ms
            // after a close.
            lastClickTime = System.currentTimeMillis() + 100;
            // Cancels the pending auto close so it cannot fire against a later menu.
            removeCallbacks(closeRunnable);
            FloatingDraggedView.this.postDelayed(mFadeOutRunnable, 3000);
            isMenuShow = false;
            View v;
            for (int i = 1; i <= itemNum; i++) {

                float x = floatImageView.getX();
                float y = floatImageView.getY();

                int width = floatingDraggedView.getWidth();
                int height = floatingDraggedView.getHeight();

                // Mirrors showMenu's angles so each item retraces its path: on the left half they
                // are 22.5, 67.5 and 112.5 degrees, on the right 337.5, 292.5 and 247.5. With
                // radius 300, item 1 on the left sits 300 * 0.6 * sin 22.5 ≈ 69 px right of and
                // 300 * cos 22.5 ≈ 277 px below its start.
                double a = (x < width / 2 ? ((i * 45) - 22.5f) : (360f - (i * 45 - 22.5f)));
                double angle = a * Math.PI / 180;
                float toX = (float) Math.sin(angle) * radius * 3f / 5f;
                float toY = (float) Math.cos(angle) * radius;
                // Integer half of the size difference, e.g. (90 - 50) / 2 = 20 at density 2, so a
                // 25 dp item starts centred on the 45 dp ball.
                float bias = (centerImageRadius - dip2px(context, 25f)) / 2;
                float sx = x + bias;
                float sy = y + bias;
                long delay = 0;
                // Delays of 0, 200 and 300 ms fold item 1 first, the reverse of showMenu's 300,
                // 100 and 0.
                if (i == 1) {
                    v = view1;
                    delay = 0;
                } else if (i == 2) {
                    v = view2;
                    delay = 200;
                } else if (i == 3) {
                    v = view3;
                    delay = 300;
                } else {
                    v = view4;
                    delay = 100;
                }
                Log("toX:" + toX);
                Log("toY:" + toY);
                AnimatorSet animatorSet = new AnimatorSet();
                // Runs from the fanned-out spot back to the start; AnticipateInterpolator first
                // pulls the item slightly outward.
                ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(v, "X", sx + toX, sx);
                objectAnimatorx.setInterpolator(new AnticipateInterpolator());
                objectAnimatorx.setDuration(300);
                ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(v, "Y", sy + toY, sy);
                objectAnimatory.setInterpolator(new AnticipateInterpolator());
                objectAnimatory.setDuration(300);
                animatorSet.setStartDelay(delay);
                animatorSet.play(objectAnimatorx).with(objectAnimatory);
                animatorSet.start();
                // Effectively final copy of v so the listener can use it.
                View finalV = v;
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Detaches the item only once it is back under the ball, so the removal
                        // isn't seen.
                        floatingDraggedView.removeView(finalV);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

        }

        /**
         * Swaps the ball image without opening the menu, falling back to the default icon for
         * null.
         */
        public void showMenuDraw(Drawable drawable) {
            if (drawable != null) {
                setFloatImage(drawable);
            } else {
                setFloatImage(R.mipmap.iv_radio_float);
            }
        }

        private void showMenu(Drawable drawable) {
            if (drawable != null) {
                setFloatImage(drawable);
            } else {
                setFloatImage(R.mipmap.iv_radio_float);
            }
            // Cancels the pending fade callback while the menu is open; closeMenu posts it again.
            FloatingDraggedView.this.removeCallbacks(mFadeOutRunnable);
            isMenuShow = true;
            // Items from an unfinished close may still be attached; removing them first keeps
            // addView from throwing for a view that already has a parent.
            floatingDraggedView.removeView(view1);
            floatingDraggedView.removeView(view2);
            floatingDraggedView.removeView(view3);
            floatingDraggedView.removeView(view4);
            View v;
            for (int i = 1; i <= itemNum; i++) {

                float x = floatImageView.getX();
                float y = floatImageView.getY();

                int width = floatingDraggedView.getWidth();
                int height = floatingDraggedView.getHeight();

                double a = (x < width / 2 ? ((i * 45) - 22.5f) : (360f - (i * 45 - 22.5f)));
                double angle = a * Math.PI / 180;
                // Same angles as closeMenu; since y grows downward, the positive cosines put items
                // 1 and 2 below the ball and item 3 above it.
                float toX = (float) Math.sin(angle) * radius * 3f / 5f;
                float toY = (float) Math.cos(angle) * radius;
                float bias = (centerImageRadius - dip2px(context, 25f)) / 2;
                float sx = x + bias;
                float sy = y + bias;
                float ex = sx + (x < width / 2 ? dip2px(context, 45f) : dip2px(context, 50f));
                float ey = sy + toY;
                long delay = 0;
                int margin = (dip2px(context, 45f) - dip2px(context, 15.5f)) / 2;
                if (i == 1) {
                    v = view1;
                    delay = 300;
                    // The first item only folds the menu.
                    view1.setOnClickListener(clicked -> {
                        closeMenu();
                    });
                } else if (i == 2) {
                    v = view2;
                    delay = 100;
                    view2.setOnClickListener(clicked -> {
                        // Stops the shared player by pausing and then resetting it, but only if it
                        // was playing.
                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                            mPlayer.reset();
                        }
                        ProjectApplication.showRadio = false;
                        if (onPlayChange != null) {
                            onPlayChange.showPlay();
                        }
                        // The statistics call runs only when the application holds a non-empty
                        // current name.
                        if (ProjectApplication.nowName.length() > 0) {
                            //发送播放结束统计
                            SmcicUtil.LiveInOut(ProjectApplication.nowPlayId,
                                    "", ProjectApplication.nowName, "", ""
                                    , ProjectApplication.nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", false);
                        }
                        // Hides the ball; the items still fold back, since closeMenu animates them
                        // before removing them.
                        dismissFloat();
                        closeMenu();
                    });
                } else if (i == 3) {

                    // The play item gets no click listener here; its image is the one handed to
                    // the RadioMediaController in the constructor.
                    v = view3;
                    delay = 0;

                } else {
                    v = view4;
                    delay = 200;
                    view4.setOnClickListener(clicked -> {
                        Toast.makeText(context, "D", Toast.LENGTH_SHORT).show();
                        closeMenu();
                    });
                }
                // Starts each item on the ball so it appears to spring out of it.
                v.setX(sx);
                v.setY(sy);
                // Index 1 puts the item above the content at index 0 and below the ball container,
                // so it begins hidden behind the ball.
                floatingDraggedView.addView(v, 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(v, "X", sx, sx + toX);
                // OvershootInterpolator carries the item slightly past its target before it
                // settles; delays of 300, 100 and 0 ms make item 3 appear first.
                objectAnimatorx.setInterpolator(new OvershootInterpolator());
                objectAnimatorx.setDuration(300);
                ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(v, "Y", sy, ey);
                objectAnimatory.setInterpolator(new OvershootInterpolator());
                objectAnimatory.setDuration(300);
                animatorSet.setStartDelay(delay);
                animatorSet.play(objectAnimatorx).with(objectAnimatory);
                animatorSet.start();

            }
            // Folds the menu automatically after 3 s unless closeMenu runs first and cancels this.
            FloatingDraggedView.this.postDelayed(closeRunnable, 3000);
        }

        /**
         * Lays the ball out at its last saved spot. With nothing saved, x is 0 and y is two thirds
         * of the measured height in integer math, e.g. 1200 for 1800 px. A pair of -1 values puts
         * the ball on the right edge. Any x below 0 or at the measured width or above falls back to 0.
         */
        public void restorePosition() {
            float x = sp.getFloat(KEY_FLOATING_X, 0);
            float y = sp.getFloat(KEY_FLOATING_Y, getMeasuredHeight() * 2 / 3);
            if (x == -1f && y == -1f) {
                x = getMeasuredWidth() - floatImageView.getMeasuredWidth();
                y = getMeasuredHeight() * 2 / 3;
            }
            if (x < 0 || x >= getMeasuredWidth()) {
                x = 0;
            }
            // Sets the bounds directly instead of through LayoutParams, which is why onLayout has
            // to call this after FrameLayout's own pass.
            floatImageView.layout((int) x, (int) y, (int) x + floatImageView.getMeasuredWidth(), (int) y + floatImageView.getMeasuredHeight());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            super.onInterceptTouchEvent(ev);
            // Returns the drag helper's decision, so once it detects a drag the container takes
            // the remaining events from its children.
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event reaches the drag helper, which moves the captured ball.
            dragHelper.processTouchEvent(event);
            return super.onTouchEvent(event);
        }

        private float mLastX, mLastY;

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            Log("dispatchTouchEvent");

            int action = ev.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, so the offsets below don't shift as the ball moves
                    // under the finger.
                    mLastX = ev.getRawX();
                    mLastY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Both ends of a gesture post the fade callback again.
                    FloatingDraggedView.this.postDelayed(mFadeOutRunnable, 3000);
                    break;
                case MotionEvent.ACTION_UP:
                    FloatingDraggedView.this.postDelayed(mFadeOutRunnable, 3000);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move over the ball cancels the pending fade callback.
                    if (isTouchFloatBall(ev)) {
                        removeCallbacks(mFadeOutRunnable);
                    }
                    float rawX = ev.getRawX();
                    float rawY = ev.getRawY();
                    int offsetX = (int) (rawX - mLastX);
                    int offsetY = (int) (rawY - mLastY);
                    // Offsets are signed, so only movement more than 10 px right or down from the
                    // down point folds the menu; e.g. 15 px right folds it and 15 px left does
                    // not.
                    if (offsetX > 10 || offsetY > 10) {
                        closeMenu();
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        private Runnable mFadeOutRunnable = new Runnable() {
            @Override
            public void run() {
                if (isMenuShow) {
                }
            }
        };

        /**
         * Auto close posted by showMenu; it does nothing if the menu was already closed.
         */
        private Runnable closeRunnable = new Runnable() {
            @Override
            public void run() {
                if (isMenuShow) {
                    closeMenu();
                }
            }
        };

        @Override
        public void computeScroll() {
            // Called on each redraw; continueSettling moves the ball one step of the settle, and
            // invalidate asks for the next step until it reports done.
            if (dragHelper.continueSettling(true)) {
                invalidate();
            }
        }

        /**
         * 判断是否触摸到了FloatBall
         */
        private boolean isTouchFloatBall(MotionEvent event) {
            if (floatImageView == null || floatImageView.getVisibility() != View.VISIBLE) {
                return false;
            }
            // Tests the event's x and y against the ball's visible rectangle from
            // getGlobalVisibleRect.
            Rect rect = new Rect();
            floatImageView.getGlobalVisibleRect(rect);
            return rect.contains((int) event.getX(), (int) event.getY());
        }

        public void setFloatImage(int resId) {
            floatImageView.setImageResource(resId);
        }

        public void setFloatImage(Drawable drawable) {
            floatImageView.setImageDrawable(drawable);
        }

        private boolean isOnLeft() {
            int[] location = new int[2];
            floatImageView.getLocationOnScreen(location);
            return location[0] + floatImageView.getWidth() / 2 <= getMeasuredWidth() / 2;
        }

        private void Log(String s) {
            android.util.Log.e("Tag", s);

        }

    }


    /**
     * The application's single radio player, shared by every FloatButton; assigned before the
     * constructor body runs.
     */
    private CustomIjkPlayer mPlayer = ProjectApplication.getRadioPlayer();
    public ImageView play;
    private RadioMediaController mItemMediaController; // 声音控制器

    /**
     * 视频控制器播放按钮点击回调
     */
    MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {

        /**
         * play为true的时候，当前状态为 播放状态，此点击操作为暂停功能
         * play为false的时候，当前状态为 暂停状态，此点击操作为播放功能
         * @param play
         */
        @Override
        public void onClickPlay(boolean play) {
            // 如果视频prepared 的状态下的 所有的操作都有效
            if (mPlayer.isPrepared()) {
                // Both branches update the play item, the audio notification and OnPlayChange
                // together, so all three follow the player's new state.
                if (play) {
                    // 暂停
                    mPlayer.pause();
                    if (FloatButton.this.play != null) {
                        FloatButton.this.play.setSelected(false);
                    }

                    if (ProjectApplication
                            .getInstance()
                            .getAudioNotification() != null) {
                        ProjectApplication
                                .getInstance()
                                .getAudioNotification()
                                .playPlayer();
                    }


                    if (onPlayChange != null) {
                        onPlayChange.showPlay();
                    }
                } else {
                    // 开始播放
                    mPlayer.play();

                    if (onPlayChange != null) {
                        onPlayChange.showPause();
                    }

                    if (FloatButton.this.play != null) {
                        FloatButton.this.play.setSelected(true);
                    }
                    if (ProjectApplication
                            .getInstance()
                            .getAudioNotification() != null) {
                        ProjectApplication
                                .getInstance()
                                .getAudioNotification()
                                .pausePlayer();
                    }


                }
            } else {
                // An unprepared player is prepared instead, and the play item is marked selected
                // at once, before preparation finishes; an IllegalStateException is printed and
                // ignored.
                try {
                    mPlayer.prepareAsync();
                    if (FloatButton.this.play != null) {
                        FloatButton.this.play.setSelected(true);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 视频控制器进度改变监听
     */
    MediaController.OnProgressChangeListener mOnProgressChangeListener = new MediaController.OnProgressChangeListener() {

        @Override
        public void onProgress(long progress, long duration) {
            LogUtil.d("progress = " + progress + "---" + duration);
            // Reaching or passing the duration hides the ball and tells the listener to show play;
            // this also happens when both values are 0.
            if (progress >= duration) {
                dismissFloat();
                if (onPlayChange != null) {
                    onPlayChange.showPlay();
                }
            }
        }
    };

}
