/*
 * Rotating headline ticker: a TextSwitcher whose two TextView children show one title (startPlay)
 * or one alias (startKeyPlay) at a time, sliding the new line up while the old one slides out.
 * Each start call shows the current item at once while position is 0 or 1. A Timer then advances
 * position every 5 seconds and posts the text change to the UI thread. The last start call is kept
 * in mRestart, so after onDetachedFromWindow cancels and clears the timer, onAttachedToWindow can
 * resume from the same position. While attached, the view is subscribed to EventBus and recolors
 * its background and both children on each SkinChangeEvent.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchTagBean;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinSwitchTextView extends TextSwitcher {

    /**
     * makeView reads this when it creates a child, and both children are created inside the
     * constructor by setFactory.
     */
    private int Lines = 2;//显示的行数

    /**
     * Non-null only while a rotation is scheduled; onDetachedFromWindow cancels and clears it, and
     * onAttachedToWindow checks for null before restarting.
     */
    private Timer timer;
    /**
     * Re-runs the most recent startPlay or startKeyPlay with the same list; set by those two
     * methods and run only from onAttachedToWindow.
     */
    private Runnable mRestart;
    private int mBgResId;
    private int mTextColorResId;
    /**
     * Its size also gates the immediate setText in both start methods, which fires only while
     * position is below it.
     */
    private List<TextView> list = new ArrayList<>();
    private List<NewsListBean> newsList = new ArrayList<>();

    public SkinSwitchTextView(Context context) {
        this(context, null);
    }

    public SkinSwitchTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resource ids of the android:background and android:textColor XML attributes, or 0 when
        // the attribute is absent or the view is built from code; onSkinChange reloads the
        // background from mBgResId.
        mBgResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        mTextColorResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
        // setFactory calls makeView twice straight away, so both children exist before any text is
        // set.
        this.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView tv = new TextView(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                tv.setLayoutParams(lp);
                tv.setMaxLines(Lines);
                // The starting color follows the night flag: t808080 at night and t666666 by day,
                // while onSkinChange later uses frg_news_list_title for day.
                if (ProjectApplication.getInstance().isIsnight()) {
                    tv.setTextColor(getResources().getColor(R.color.t808080));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.t666666));
                }
                tv.setTextSize(17.6f);
                // Every child is kept so onSkinChange can recolor it. With either constructor
                // this list holds exactly two views.
                list.add(tv);
                return tv;
            }
        });


        // Incoming text starts 140 px below its resting place and outgoing text ends 70 px above
        // it, each combined with a fade.
        Animation translateAnimationIn = new TranslateAnimation(0.0f, 0.0f, 140.0f, 0.0f);//位移动画，从下到上

        Animation translateAnimationOut = new TranslateAnimation(0.0f, 0.0f, 0.0f, -70.0f);//位移动画，向上移出

        Animation alphaAnimationIn = new AlphaAnimation(0.0F, 1.0F); //透明度动画

        Animation alphaAnimationOut = new AlphaAnimation(1.0F, 0.0F); //透明度动画

        // With true, each set shares one interpolator across its animations, and the set durations
        // below apply to both parts: 1200 ms in, 800 ms out.
        AnimationSet set_in = new AnimationSet(true);//动画集合

        AnimationSet set_out = new AnimationSet(true);//动画集合

        set_in.addAnimation(translateAnimationIn);

        set_in.addAnimation(alphaAnimationIn);

        set_in.setDuration(1200);

        set_out.addAnimation(translateAnimationOut);

        set_out.addAnimation(alphaAnimationOut);

        set_out.setDuration(800);


        setInAnimation(set_in);//入场动画

        setOutAnimation(set_out);//出场动画

    }

    public void setLines(int Lines) {
        this.Lines = Lines;
    }

    int position = 0;
    int len;

    /**
     * Index of the item now due, wrapping with len; for example, len 3 and position 4 give 1. Only
     * the start methods set len, so call this after one of them has run with a non-empty list.
     */
    public int getPosition() {

        return position % len;
    }

    /**
     * Null or empty data returns early and leaves any running timer alone. position is not reset,
     * so a new list continues from the old count modulo its own size.
     */
    public void startPlay(List<NewsListBean> data) {

        if (data == null || data.size() == 0)
            return;

        len = data.size();
        // Captures data so that a later reattach replays this same list.
        mRestart = new Runnable() {
            @Override
            public void run() {
                startPlay(data);
            }
        };

        // With two children this shows the title at once only when position is 0 or 1. A later
        // call, such as a reattach after several ticks, keeps the current text until the first
        // tick 5 s later.
        if (position < list.size())
            setText(data.get(position % len).getTitle());

        // Any earlier timer is cancelled so only one rotation runs; both branches schedule the
        // same task with a 5000 ms delay and period.
        if (timer != null) {

            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread, so the text change is posted to the UI
                    // thread, where setText fills the hidden child and plays the switch
                    // animations.
                    position++;
                    SkinSwitchTextView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            SkinSwitchTextView.this.setText(data.get(position % len).getTitle());
                        }
                    });
                }
            }, 5000, 5000);


        } else {

            timer = new Timer();

            timer.schedule(new TimerTask() {

                @Override

                public void run() {

                    position++;
                    SkinSwitchTextView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            SkinSwitchTextView.this.setText(data.get(position % len).getTitle());
                        }
                    });


                }

            }, 5000, 5000);

        }

    }

    /**
     * Same flow as startPlay, but shows getAlias of each SearchTagBean. Both methods share
     * position, len, timer and mRestart, so whichever was called last drives the rotation.
     */
    public void startKeyPlay(List<SearchTagBean> data) {

        if (data == null || data.size() == 0)
            return;

        len = data.size();
        mRestart = new Runnable() {
            @Override
            public void run() {
                startKeyPlay(data);
            }
        };

        if (position < list.size())
            setText(data.get(position % len).getAlias());

        if (timer != null) {

            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    position++;
                    SkinSwitchTextView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            SkinSwitchTextView.this.setText(data.get(position % len).getAlias());
                        }
                    });
                }
            }, 5000, 5000);


        } else {

            timer = new Timer();

            timer.schedule(new TimerTask() {

                @Override

                public void run() {

                    position++;
                    SkinSwitchTextView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            SkinSwitchTextView.this.setText(data.get(position % len).getAlias());
                        }
                    });


                }

            }, 5000, 5000);

        }

    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * This registration pairs with the unregister on detach, and because the subscriber is sticky,
     * a SkinChangeEvent posted earlier is delivered at once. A null timer means rotation was
     * stopped by a detach or never started; mRestart then replays the last start call from the
     * kept position.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        if (timer == null && mRestart != null) {
            mRestart.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Clearing the field is what tells the next onAttachedToWindow to restart.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        // The background is reloaded only when the XML named one; its resource type picks a
        // drawable or a color lookup through SkinCompatResources, and any other type is left
        // unchanged.
        if (mBgResId != 0) {
            String resourceTypeName = getResources().getResourceTypeName(mBgResId);
            if (TextUtils.equals("drawable", resourceTypeName)) {
                setBackgroundDrawable(SkinCompatResources.getInstance().getDrawable(mBgResId));
            }
            if (TextUtils.equals("color", resourceTypeName)) {
                setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgResId));
            }
        }
        LogUtil.d("skin Change "+list.size());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Text colors come from the app resources rather than the skin loader and are
                // chosen by the night flag for every child.
                if (ProjectApplication.getInstance().isIsnight()) {
                    list.get(i).setTextColor(getResources().getColor(R.color.t808080));
                } else {
                    list.get(i).setTextColor(getResources().getColor(R.color.frg_news_list_title));
                }
            }
        }
    }
}
