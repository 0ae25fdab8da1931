/*
 * Rotating card that shows one NewsListBean at a time, each card an inflated item_switch_radio
 * layout with a name, a program line and an image. startPlay binds the current item into the
 * hidden child and shows it while position is 0 or 1. A Timer then advances position every 5
 * seconds and posts the same bind-and-show to the UI thread. The list given to startPlay is kept
 * in playList, so onAttachedToWindow can resume after onDetachedFromWindow cancels and clears the
 * timer. While attached, the view follows SkinChangeEvent through EventBus by reloading its
 * background from the active skin.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinSwitchView extends ViewSwitcher {

    private Timer timer;
    /**
     * Last non-empty list given to startPlay; onAttachedToWindow replays it after a detach.
     */
    private List<NewsListBean> playList;
    /**
     * Filled by makeView. After either constructor it holds the two children in creation order.
     */
    private List list = new ArrayList();
    private List<NewsListBean> newsList = new ArrayList<>();
    private int mBgResId;
    private int mTextColorResId;

    public SkinSwitchView(Context context) {
        this(context, null);
    }

    public SkinSwitchView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resource ids of the android:background and android:textColor XML attributes, or 0 when
        // absent; only mBgResId is read later, by onSkinChange.
        mBgResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        mTextColorResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);

        // setFactory calls makeView twice right away, so both cards exist when the constructor
        // returns.
        this.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                // The layout is inflated without a parent, so the FrameLayout params set next are
                // the ones the switcher uses when it adds the child.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_switch_radio, null);
                inflate.setLayoutParams(lp);
                list.add(inflate);
                ImageView iv_bg = inflate.findViewById(R.id.iv_bg);
                // Every new card starts with this fixed image until startPlay binds an item
                // picture into it with the same helper.
                MyGlideUtils.loadIvRoundRectBitmap(context, "http://assets.example/radio/images/1055.png", iv_bg, 4);
                return inflate;
            }
        });


        // Incoming cards rise from 140 px below and fade in over 1200 ms; outgoing cards rise 70
        // px and fade out over 800 ms.
        Animation translateAnimationIn = new TranslateAnimation(0.0f, 0.0f, 140.0f, 0.0f);//位移动画，从下到上

        Animation translateAnimationOut = new TranslateAnimation(0.0f, 0.0f, 0.0f, -70.0f);//位移动画，向上移出

        Animation alphaAnimationIn = new AlphaAnimation(0.0F, 1.0F); //透明度动画

        Animation alphaAnimationOut = new AlphaAnimation(1.0F, 0.0F); //透明度动画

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

    int position = 0;
    int len;
    public int getPosition() {
        // Wraps with len, so len 4 and position 6 give 2. Only startPlay sets len, so call this
        // after startPlay has run with a non-empty list.
        return position % len;
    }

    /**
     * Null or empty data returns early. Each item needs at least one entry in getListPicUrl,
     * because the first one is loaded into the card image.
     */
    public void startPlay(List<NewsListBean> data) {
        if (data == null || data.size() == 0)
            return;
        len = data.size();
        playList = data;

        // The immediate bind happens only while position is 0 or 1. After a reattach at position
        // 5, for example, the card on screen stays until the first tick.
        if (position < list.size()){

            NewsListBean ele = data.get(position % len);
            // The hidden child is filled, so showNext reveals the bound item.
            View inflate = getNextView();
            TextView tv_radio_name = inflate.findViewById(R.id.tv_radio_name);
            TextView tv_radio_program = inflate.findViewById(R.id.tv_radio_program);
            ImageView iv_bg = inflate.findViewById(R.id.iv_bg);

            tv_radio_name.setText(ele.getTitle());
            tv_radio_program.setText(ele.getNewsDescription());
            MyGlideUtils.loadIvRoundRectBitmap(getContext(),ele.getListPicUrl().get(0), iv_bg, 4);
            // Swaps the bound child onto the screen and plays the in and out animations.
            showNext();
        }

        // Cancels the earlier timer so only one rotation runs; both branches schedule the same
        // 5000 ms delay and period.
        if (timer != null){

            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // position is advanced on the Timer thread, and the view work is posted to the
                    // UI thread.
                    position++;
                    SkinSwitchView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            NewsListBean ele = data.get(position % len);
                            // getNextView is the child not on screen, so the two cards alternate
                            // on each tick and the visible one is never rebound.
                            View next =  SkinSwitchView.this.getNextView();
                            TextView tv_radio_name = next.findViewById(R.id.tv_radio_name);
                            TextView tv_radio_program = next.findViewById(R.id.tv_radio_program);
                            ImageView iv_bg = next.findViewById(R.id.iv_bg);

                            tv_radio_name.setText(ele.getTitle());
                            tv_radio_program.setText(ele.getNewsDescription());
                            MyGlideUtils.loadIvRoundRectBitmap(getContext(),ele.getListPicUrl().get(0), iv_bg, 4);

                            SkinSwitchView.this.showNext();
                        }
                    });
                }
            },5000,5000);

        }else {

            timer = new Timer();

            timer.schedule(new TimerTask() {

                @Override

                public void run() {

                    position++;
                    SkinSwitchView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            NewsListBean ele = data.get(position % len);
                            View next = SkinSwitchView.this.getNextView();
                            TextView tv_radio_name = next.findViewById(R.id.tv_radio_name);
                            TextView tv_radio_program = next.findViewById(R.id.tv_radio_program);
                            ImageView iv_bg = next.findViewById(R.id.iv_bg);

                            tv_radio_name.setText(ele.getTitle());
                            tv_radio_program.setText(ele.getNewsDescription());
                            MyGlideUtils.loadIvRoundRectBitmap(getContext(),ele.getListPicUrl().get(0), iv_bg, 4);

                            SkinSwitchView.this.showNext();
                        }
                    });

                }

            },5000,5000);

        }
        

    }
    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // A null timer means a detach stopped the rotation; replaying startPlay keeps position, so
        // the rotation resumes at position % len.
        if (timer == null && playList != null) {
            startPlay(playList);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Clearing the field lets the next attach detect the stop and restart.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        // Only the background follows the skin here, picked by resource type; the card texts are
        // not recolored.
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
    }
}
