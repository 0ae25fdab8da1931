/*
 * A ViewSwitcher that alternates between a logo and a weather block (icon, temperature text, city)
 * every 5 seconds, with a 3D rotation plus fade between them. The factory inflates one item layout
 * per child and records each child and its subviews in parallel lists, so setTopLogo,
 * setTopWeather and setErTopWeather can restyle both children at once. startPlay takes the cycle
 * length from the data size and runs a Timer; its background ticks advance position and post the
 * view changes onto the UI thread. Attach restarts a previously started timer and detach cancels
 * it. While attached, the view listens for sticky skin events that re-resolve the XML background.
 */
package com.ixberix.qidian.widget.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.qidian.widget.Rotate3DAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinTvSwitchLogoView extends ViewSwitcher {

    /**
     * Resource id from android:background, or 0 when the attribute is absent or not a reference;
     * onSkinChange does nothing to the background when it is 0.
     */
    private int mBgResId;
    private int mTextColorResId;


    /**
     * Every inflated child View in creation order; startPlay prepares index 0 as the child shown
     * first.
     */
    private List list = new ArrayList();
    /**
     * These four lists run parallel to list, with one entry per inflated child, filled in
     * makeView.
     */
    private List<ImageView> iv_logos = new ArrayList<>();
    private List<ImageView> iv_weathers = new ArrayList<>();
    private List<TextView> tv_names = new ArrayList<>();
    private List<TextView> tv_citys = new ArrayList<>();
    private ImageView iv_logo,iv_tianqi_icon;
    private TextView tv_tianqi_name,tv_city_name;

    final float centerX = 0;
    final float centerY = 0;

    public SkinTvSwitchLogoView(Context context) {
        this(context, null);
    }

    public SkinTvSwitchLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);


        mBgResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        mTextColorResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
        // ViewSwitcher.setFactory calls makeView once for each of its two children, so each list
        // above holds two entries after the constructor returns.
        setFactory(new ViewFactory() {

            @Override
            public View makeView() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;

                // Inflating with no parent drops the root's XML layout params, which is why they
                // are set explicitly on the next line.
                View view = LayoutInflater.from(context).inflate(R.layout.item_ersi_switch_logo, null);
                view.setLayoutParams(layoutParams);
                iv_logos.add((ImageView)view.findViewById(R.id.iv_logo));
                ImageView iv_weather = view.findViewById(R.id.iv_tianqi_icon);
                TextView tv_name = view.findViewById(R.id.tv_tianqi_name);
                TextView tv_city = view.findViewById(R.id.tv_city_name);

                iv_weathers.add(iv_weather);
                tv_names.add(tv_name);
                tv_citys.add(tv_city);
                list.add(view);
                return view;
            }
        });


        // The incoming child rotates in while fading in over 1300 ms; the outgoing child rotates
        // out while fading out over 1000 ms.
        final Rotate3DAnimation rotation = new Rotate3DAnimation(120, 0, centerX, 24, centerY, true);

        final Rotate3DAnimation rotation2 = new Rotate3DAnimation(0, -180, centerX, 24, centerY, true);

        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        AlphaAnimation aa2 = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet set2 = new AnimationSet(true);
        set2.addAnimation(rotation);
        set2.addAnimation(aa);
        // setDuration on an AnimationSet is pushed down to every animation it contains.
        set2.setDuration(1300);
        rotation.setInterpolator(new LinearInterpolator());

        AnimationSet set3 = new AnimationSet(true);
        set3.addAnimation(rotation2);
        set3.addAnimation(aa2);
        rotation2.setInterpolator(new LinearInterpolator());
        set3.setDuration(1000);
        setInAnimation(set2);
        setOutAnimation(set3);
    }

    /**
     * Applies the resource as the background of both logo views, so the change shows whichever
     * child is visible.
     */
    public void setTopLogo(int resid)
    {
        if (iv_logos!= null&& iv_logos.size()>0)
        {
            for (int i=0;i<iv_logos.size();i++)
            {
                ImageView iv = iv_logos.get(i);
                iv.setBackgroundResource(resid);
            }
        }
    }

    /**
     * Chooses the light or dark weather icon URL and the text color from isInLightMode: light mode
     * gets #FFFFFF text, otherwise #3D3D3D. The icons are loaded through MyGlideUtils on each
     * weather view.
     */
    public void setTopWeather()
    {

        if (iv_weathers!= null&& iv_weathers.size()>0)
        {
            for (int i=0;i<iv_weathers.size();i++)
            {
                ImageView iv_weather = iv_weathers.get(i);
                MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode()?
                ProjectApplication.nowWeatherLightUrl:ProjectApplication.nowWeatherDarkUrl,iv_weather);

            }
        }

        if (tv_names!= null&& tv_names.size()>0) {
            for (int i = 0; i < tv_names.size(); i++) {
                TextView tv_name = tv_names.get(i);
                tv_name.setTextColor(ProjectApplication.isInLightMode()?
                        Color.parseColor("#FFFFFF")
                        :Color.parseColor("#3D3D3D"));
            }
        }
        if (tv_citys!= null&& tv_citys.size()>0) {
            for (int i = 0; i < tv_citys.size(); i++) {
                TextView tv_city = tv_citys.get(i);
                tv_city.setTextColor(ProjectApplication.isInLightMode()?
                        Color.parseColor("#FFFFFF")
                        :Color.parseColor("#3D3D3D"));
            }
        }
    }



    /**
     * Same as the light-mode branch of setTopWeather, applied whatever the current mode is.
     */
    public void setErTopWeather()
    {

        if (iv_weathers!= null&& iv_weathers.size()>0)
        {
            for (int i=0;i<iv_weathers.size();i++)
            {
                ImageView iv_weather = iv_weathers.get(i);
                MyGlideUtils.loadIv(getContext(), ProjectApplication.nowWeatherLightUrl,iv_weather);

            }
        }

        if (tv_names!= null&& tv_names.size()>0) {
            for (int i = 0; i < tv_names.size(); i++) {
                TextView tv_name = tv_names.get(i);
                tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        if (tv_citys!= null&& tv_citys.size()>0) {
            for (int i = 0; i < tv_citys.size(); i++) {
                TextView tv_city = tv_citys.get(i);
                tv_city.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    /**
     * position counts timer ticks and is never reset, so a new startPlay continues from the old
     * count.
     */
    int position = 0;
    int len;
    /**
     * Returns the tick count modulo the cycle length, e.g. position 7 with len 3 gives 1. If
     * called before startPlay has set len, the modulo divides by zero and throws
     * ArithmeticException.
     */
    public int getPosition()
    {
        return position%len;
    }
    private Timer timer;
    private List<NewsListBean> playData;
    private List<NewsListBean> newsList = new ArrayList<>();
    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }
    /**
     * Null or empty data returns before the timer is touched, so any running cycle keeps going.
     * Only the size of data affects what is shown; the weather content comes from
     * ProjectApplication fields.
     */
    public void startPlay(final List<NewsListBean> data) {
        if (data == null|| data.size()==0) return;
        len = data.size();
        playData = data;
        // This holds on the first call (position 0 against two children), so the first child is
        // dressed with the dark logo and the weather icon before any tick runs.
        if (position<list.size())
        {
            NewsListBean n = data.get(position%len);
            View view = (View) list.get(0);
            iv_logo = view.findViewById(R.id.iv_logo);
            iv_tianqi_icon = view.findViewById(R.id.iv_tianqi_icon);


            iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_dark);
            MyGlideUtils.loadIv(getContext(), ProjectApplication.nowWeatherLightUrl,iv_tianqi_icon);


        }

        // every cycle shows the logo once, the weather otherwise
        if (timer!= null)
        {
            // A cancelled Timer cannot be rescheduled, so a fresh one replaces it; without the
            // cancel, both threads would tick and advance position twice per period.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // position is advanced on the Timer thread and read later by the posted
                    // Runnable on the UI thread, so the check below sees the value as it is when
                    // the Runnable runs.
                    position++;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The hidden child is filled before showNext, so the new content is
                            // what rotates into view.
                            View view = getNextView();
                            ImageView iv_logo = view.findViewById(R.id.iv_logo);
                            iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_light);
                            RelativeLayout ll_tianqi = view.findViewById(R.id.ll_tianqi);
                            ImageView iv_tianqi_icon = view.findViewById(R.id.iv_tianqi_icon);
                            TextView tv_tianqi_name = view.findViewById(R.id.tv_tianqi_name);
                            TextView tv_city_name = view.findViewById(R.id.tv_city_name);

                            // With len 3, ticks 3, 6, 9 and so on show the logo and all other
                            // ticks show the weather, so the logo comes back every 15 seconds.
                            if (position%len==0)
                            {
                                iv_logo.setVisibility(VISIBLE);
                                ll_tianqi.setVisibility(GONE);
                            }else
                            {
                                ll_tianqi.setVisibility(VISIBLE);
                                iv_logo.setVisibility(GONE);
                                MyGlideUtils.loadIv(getContext(), ProjectApplication.nowWeatherLightUrl,iv_tianqi_icon);
                                tv_tianqi_name.setText(ProjectApplication.nowWenDu);
                                tv_city_name.setText(ProjectApplication.nowCity);
                            }

                            showNext();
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
                            View view = getNextView();
                            ImageView iv_logo = view.findViewById(R.id.iv_logo);
                            iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_light);
                            RelativeLayout ll_tianqi = view.findViewById(R.id.ll_tianqi);
                            ImageView iv_tianqi_icon = view.findViewById(R.id.iv_tianqi_icon);
                            TextView tv_tianqi_name = view.findViewById(R.id.tv_tianqi_name);
                            TextView tv_city_name = view.findViewById(R.id.tv_city_name);

                            if (position%len==0)
                            {
                                iv_logo.setVisibility(VISIBLE);
                                ll_tianqi.setVisibility(GONE);
                            }else
                            {
                                ll_tianqi.setVisibility(VISIBLE);
                                iv_logo.setVisibility(GONE);

                                MyGlideUtils.loadIv(getContext(),ProjectApplication.nowWeatherLightUrl,iv_tianqi_icon);
                                tv_tianqi_name.setText(ProjectApplication.nowWenDu);
                                tv_city_name.setText(ProjectApplication.nowCity);
                            }

                            showNext();
                        }
                    });
                }
            },5000,5000);
        }


    }

    /**
     * Detach cancels the timer but keeps the reference, so this check passes after a re-attach.
     * startPlay then schedules a fresh Timer with the saved data, and position carries on from its
     * old value.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        if (timer != null && playData != null) {
            startPlay(playData);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * The resource type name decides the lookup: a drawable id or a color id is re-resolved
     * through SkinCompatResources, and any other type leaves the background unchanged. The child
     * views are not restyled here.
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



    }


}
