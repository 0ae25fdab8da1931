/*
 * A TextSwitcher that rotates one-line texts every 5 seconds, with a 3D rotation plus fade: news
 * titles via startPlay, or search tag aliases via startKeyPlay. Both modes share one Timer and one
 * position counter. Starting either mode clears the other mode's saved data, so onAttachedToWindow
 * resumes only the mode started last. Detaching cancels and clears the timer. While attached,
 * sticky skin events re-resolve the XML background and reset the text color of both children.
 */
package com.ixberix.qidian.widget.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchTagBean;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.qidian.widget.Rotate3DAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class TopSkinSwitchTextView extends TextSwitcher {
    private int mBgResId;
    private Timer timer;
    /**
     * The switcher's two TextViews, added by makeView, which setFactory calls once per child.
     */
    private List<TextView> list = new ArrayList();
    private int mTextColorResId;
    private List<NewsListBean> newsList = new ArrayList<>();
    private List<NewsListBean> playData;
    /**
     * Set only when key playback actually starts; tagBeans below, by contrast, is replaced on
     * every startKeyPlay call.
     */
    private List<SearchTagBean> keyPlayData;


    final float centerX = 0;
    final float centerY = 0;
    /**
     * Makes startKeyPlay return early once key playback has begun. startPlay neither sets nor
     * clears it; only onAttachedToWindow resets it, just before resuming key playback.
     */
    public boolean isStart = false;
    public TopSkinSwitchTextView(Context context) {
        this(context, null);
    }

    public TopSkinSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBgResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        mTextColorResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
        setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams);
                // One line, ellipsized at the end, so long titles never change the switcher's
                // height.
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                if (ProjectApplication.getInstance().isIsnight())
                {
                    textView.setTextColor(getResources().getColor(R.color.t55000000));
                }else
                {
                    textView.setTextColor(getResources().getColor(R.color.t55000000));
                }


                int w = textView.getWidth();
                int x = textView.getHeight();
                // setTextSize(float) takes scaled pixels (sp).
                textView.setTextSize(  13.6f);
                list.add(textView);

                return textView;
            }
        });



        // The incoming text rotates in while fading in over 1200 ms; the outgoing text rotates out
        // while fading out over 800 ms.
        final Rotate3DAnimation rotation = new Rotate3DAnimation(120, 0, centerX, 0, centerY, true);
        final Rotate3DAnimation rotation2 = new Rotate3DAnimation(0, -180, centerX, 0, centerY, true);

        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        AlphaAnimation aa2 = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet set2 = new AnimationSet(true);
        set2.addAnimation(rotation);
        set2.addAnimation(aa);
        set2.setDuration(1200);
        AnimationSet set3 = new AnimationSet(true);
        set3.addAnimation(rotation2);
        set3.addAnimation(aa2);
        set3.setDuration(800);
        setInAnimation(set2);
        setOutAnimation(set3);
    }






    /**
     * Applies the color to both children; the next skin change event overwrites it with the skin's
     * color resource.
     */
    public void setTextColor(int color)
    {
        if (list != null && list.size()>0)
        {
            for (int i=0;i<list.size();i++)
            {
                TextView textView = list.get(i);
                textView.setTextColor(color);
            }
        }
    }
    int position = 0;
    int len;
    /**
     * In key mode, position is already wrapped below len, so the modulo changes nothing. If len is
     * 0, for example after startKeyPlay received an empty list, the modulo throws
     * ArithmeticException.
     */
    public int getPosition()
    {
        return position%len;
    }
    /**
     * position is not reset, so a new list continues from the old count. For example, position 7
     * with a new 3-item list ticks to 8 and shows index 2. When position is already 2 or more, no
     * title is set until the first tick 5 seconds later.
     */
    public void startPlay(final List<NewsListBean> data) {
        if (data == null|| data.size()==0) return;
        len = data.size();
        playData = data;
        keyPlayData = null;
        if (position<list.size())
        {
            NewsListBean n = data.get(position%len);
            setText(n.getTitle());
        }

        if (timer!= null)
        {
            // A cancelled Timer cannot be reused, so it is replaced; the cancel also stops the
            // other mode's ticks from advancing the shared position.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    position++;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // data.get(position % len) is evaluated on the UI thread when the
                            // Runnable runs, after the tick has already advanced position.
                            NewsListBean n = data.get(position%len);
                            setText(n.getTitle());
                        }
                    });
                }
            },5000,5000);
        }else{
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    position++;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            final NewsListBean n = data.get(position%len);
                            setText(n.getTitle());
                        }
                    });
                }
            },5000,5000);
        }


    }

    private List<SearchTagBean> tagBeans = new ArrayList<>();
    /**
     * len and tagBeans are updated before the guard, so they change even when the call then
     * returns without playing.
     */
    public void startKeyPlay(final List<SearchTagBean> data) {
        LogUtil.d("istart = "+isStart);
        if (data != null) len = data.size();
        tagBeans = data;
        if (isStart||data == null|| data.size()==0) return;
        isStart = true;
        keyPlayData = data;
        playData = null;
        if (position<list.size())
        {
            // len was just set to data.size(), so the modulo picks a valid index for the first
            // alias.
            setText(data.get(position%len).getAlias());
        }

        if (timer!= null)
        {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike startPlay, the increment and wrap happen on the UI thread.
                            // With 3 tags the index runs 0, 1, 2, 0. A larger count left over from
                            // startPlay, such as 10, goes to 11 and wraps straight to 0.
                            position++;
                            if (position>= data.size())
                            {
                                position = 0;
                            }
                            setText(data.get(position).getAlias());
                        }
                    });
                }
            },5000,5000);
        }else{
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    post(new Runnable() {
                        @Override
                        public void run() {
                            position++;
                            if (position>=data.size())
                            {
                                position = 0;
                            }
                            setText(data.get(position).getAlias());
                        }
                    });
                }
            },5000,5000);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // Detach nulls the timer, so this resumes playback after a re-attach, with news titles
        // taking priority over tags. isStart is cleared first so startKeyPlay's guard lets it
        // restart.
        if (timer == null && playData != null) {
            startPlay(playData);
        } else if (timer == null && keyPlayData != null) {
            isStart = false;
            startKeyPlay(keyPlayData);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            // Clearing the reference is what lets onAttachedToWindow tell that playback was
            // stopped and must be restarted.
            timer = null;
        }
    }


    /**
     * The background is handled as in the other skin views: a drawable or color id is re-resolved
     * through SkinCompatResources. Then R.color.t55000000 is applied to each child, overriding any
     * color set by setTextColor.
     */
    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        if (mBgResId != 0) {
            String entryName = getResources().getResourceTypeName(mBgResId);
            if (TextUtils.equals("drawable", entryName)) {
                Drawable drawable = SkinCompatResources.getInstance().getDrawable(mBgResId);
                setBackgroundDrawable(drawable);
            }
            if (TextUtils.equals("color", entryName)) {
                int color = SkinCompatResources.getInstance().getColor(mBgResId);
                setBackgroundColor(color);
            }
        }

        LogUtil.d("skin Change "+list.size());
        if (list!= null&& list.size()>0)
        {
            for (int i=0;i<list.size();i++)
            {
                if (ProjectApplication.getInstance().isIsnight())
                {
                    list.get(i).setTextColor(getResources().getColor(R.color.t55000000));
                }else
                {
                    list.get(i).setTextColor(getResources().getColor(R.color.t55000000));
                }
            }
        }



    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * Returns the list from the most recent startKeyPlay call, even if that call returned early
     * without starting playback.
     */
    public List<SearchTagBean> getTagBeans() {
        return tagBeans;
    }
}
