/*
 * Flips a header area between a news logo and a weather block every five seconds, with an animated
 * switch. The ViewSwitcher factory inflates item_ersi_switch_logo for each child. It records the
 * child and its logo, weather icon, weather text and city text in lists that setTopLogo,
 * setTopWeather and setErTopWeather later walk. startPlay stores the playlist length and starts a
 * Timer whose ticks bump position and post the view updates to the UI thread. Detaching cancels
 * the timer, attaching restarts it from the saved playlist, and a sticky skin subscription
 * re-skins the background while attached.
 */
package com.ixberix.qidian.widget.skin;

import android.content.Context;
import android.graphics.Color;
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

public class SkinErSiSwitchLogoView extends ViewSwitcher {

    private ImageView iv_logo;
    private ImageView iv_tianqi_icon;
    private TextView tv_tianqi_name;
    private TextView tv_city_name;
    /**
     * Every view the factory made, in order. A ViewSwitcher calls its factory twice when the
     * factory is set, so this normally holds two children.
     */
    private List list = new ArrayList();
    /**
     * These four lists fill in parallel inside makeView, one entry per child, so the setters reach
     * the hidden child too and both faces of the flip match.
     */
    private List<ImageView> iv_logos = new ArrayList<>();
    private List<ImageView> iv_weathers = new ArrayList<>();
    private List<TextView> tv_names = new ArrayList<>();
    private List<TextView> tv_citys = new ArrayList<>();
    /**
     * Null when no playback is running; onAttachedToWindow uses that to tell whether to restart.
     */
    private Timer timer;
    /**
     * The last list handed to startPlay, kept so playback can resume after the view is attached
     * again.
     */
    private List<NewsListBean> playList;
    final float centerX = 0.0F;
    final float centerY = 0.0F;
    /**
     * Background and text color ids from XML, 0 when absent or when the view is built in code.
     */
    private int mBgResId;
    private int mTextColorResId;

    public SkinErSiSwitchLogoView(Context context) {
        this(context, null);
    }

    /**
     * Installs the factory and the animations. The one-argument constructor comes here too, with
     * null attrs, so the flipping works whether the view is inflated from XML or made in code.
     */
    public SkinErSiSwitchLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取背景ID.
        mBgResId=attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","background",0);
        //获取文本颜色ID
        mTextColorResId=attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","textColor",0);

        // makeView runs each time the switcher needs a child, and the other methods rely on the
        // entries it adds to the lists.
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // Inflating with a null parent drops the root's layout attributes, which is why
                // wrap-content params with vertical centering are set right after.
                View view = LayoutInflater.from(context).inflate(R.layout.item_ersi_switch_logo, null);
                view.setLayoutParams(layoutParams);
                iv_logos.add((ImageView) view.findViewById(R.id.iv_logo));
                ImageView iv = view.findViewById(R.id.iv_tianqi_icon);
                TextView tv = view.findViewById(R.id.tv_tianqi_name);
                TextView tv_city = view.findViewById(R.id.tv_city_name);
                iv_weathers.add(iv);
                tv_names.add(tv);
                tv_citys.add(tv_city);
                list.add(view);
                return view;
            }
        });


        // The incoming child pairs a Rotate3DAnimation with a fade from 0 to 1 over 1300 ms. The
        // outgoing one pairs another with a fade from 1 to 0 over 1000 ms, so the new face
        // finishes after the old one is gone.
        Rotate3DAnimation rotate3dIn = new Rotate3DAnimation(120, 0, 0, 24,
                0f, true);
        Rotate3DAnimation rotate3dOut = new Rotate3DAnimation(0, -180, 0, 24,
                0f, true);

        AlphaAnimation alphain = new AlphaAnimation(0, 1);
        AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
        AnimationSet animationSetIn = new AnimationSet(true);
        animationSetIn.addAnimation(rotate3dIn);
        animationSetIn.addAnimation(alphain);
        // A duration set on an AnimationSet is pushed down to each animation it holds.
        animationSetIn.setDuration(1300);
        rotate3dIn.setInterpolator(new LinearInterpolator());

        AnimationSet animationSetOut = new AnimationSet(true);
        animationSetOut.addAnimation(rotate3dOut);
        animationSetOut.addAnimation(alphaOut);
        rotate3dOut.setInterpolator(new LinearInterpolator());
        animationSetOut.setDuration(1000);
        setInAnimation(animationSetIn);
        setOutAnimation(animationSetOut);
    }

    /**
     * Sets the given resource as the background of each child's logo image. Before the factory has
     * run the list is empty and nothing happens.
     */
    public void setTopLogo(int resourceID) {

        if (iv_logos != null && iv_logos.size() > 0) {
            for (ImageView iv_logo : iv_logos) {
                iv_logo.setBackgroundResource(resourceID);
            }
        }
    }

    /**
     * The weather icon URL and the text color follow isInLightMode on both children. Light mode
     * loads nowWeatherLightUrl with white text; otherwise it loads nowWeatherDarkUrl with #3D3D3D
     * text.
     */
    public void setTopWeather() {

        if (iv_weathers != null && iv_weathers.size() > 0) {
            for (ImageView iv_weather : iv_weathers) {
                MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode() ?
                        ProjectApplication.nowWeatherLightUrl : ProjectApplication.nowWeatherDarkUrl, iv_weather);
            }
        }
        if (tv_names != null && tv_names.size() > 0) {
            for (TextView tv_name : tv_names) {
                tv_name.setTextColor(ProjectApplication.isInLightMode() ? Color.WHITE : Color.parseColor("#3D3D3D"));
            }
        }
        if (tv_citys != null && tv_citys.size() > 0) {
            for (TextView tv_city : tv_citys) {
                tv_city.setTextColor(ProjectApplication.isInLightMode() ? Color.WHITE : Color.parseColor("#3D3D3D"));
            }
        }
    }

    /**
     * Same updates as setTopWeather, but chosen by the erLight flag rather than isInLightMode.
     */
    public void setErTopWeather() {
        if (iv_weathers != null && iv_weathers.size() > 0) {
            for (ImageView iv_weather : iv_weathers) {
                MyGlideUtils.loadIv(getContext(), ProjectApplication.erLight ?
                        ProjectApplication.nowWeatherLightUrl : ProjectApplication.nowWeatherDarkUrl, iv_weather);
            }
        }
        if (tv_names != null && tv_names.size() > 0) {
            for (TextView tv_name : tv_names) {
                tv_name.setTextColor(ProjectApplication.erLight ? Color.WHITE : Color.parseColor("#3D3D3D"));
            }
        }
        if (tv_citys != null && tv_citys.size() > 0) {
            for (TextView tv_city : tv_citys) {
                tv_city.setTextColor(ProjectApplication.erLight ? Color.WHITE : Color.parseColor("#3D3D3D"));
            }
        }
    }

    /**
     * Number of timer ticks since this view was created. startPlay does not reset it, so a
     * restarted playback carries on from where it stopped.
     */
    int position = 0;
    /**
     * Size of the current playlist, 0 until startPlay gets a non-empty list.
     */
    int len;

    /**
     * Maps the tick count onto the playlist: position 7 with len 3 gives 1. Until startPlay has
     * taken a non-empty list, len is 0 and the modulo throws ArithmeticException.
     */
    public int getPosition() {
        return position % len;
    }

    public void startPlay(final List<NewsListBean> newsList) {
        // A null or empty list returns at once, leaving len, playList and any running timer
        // unchanged.
        if (newsList == null || newsList.size() == 0) return;
        len = newsList.size();
        playList = newsList;
        // Only while position is below the child count, which is ticks 0 and 1 with two children,
        // the first-made child gets its logo background and weather icon refreshed from
        // isInLightMode.
        if (position < list.size()) {
            NewsListBean bean = newsList.get(position % len);
            View view = (View) list.get(0);
            iv_logo = view.findViewById(R.id.iv_logo);
            ImageView iv_03 = view.findViewById(R.id.iv_tianqi_icon);

            if (ProjectApplication.isInLightMode()) {
                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_light);
            } else {
                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_dark);
            }
            MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode() ? ProjectApplication.nowWeatherLightUrl :
                    ProjectApplication.nowWeatherDarkUrl, iv_03);
        }
        // A cancelled Timer cannot take new tasks, so the old one is replaced. Both branches
        // schedule the same task, first after 5000 ms and then every 5000 ms.
        if (timer != null) {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    position++;
                    SkinErSiSwitchLogoView.this.post(new Runnable() {
                        public void run() {
                            // getNextView is the hidden child, so it is filled in before showNext
                            // brings it in.
                            View nextView = SkinErSiSwitchLogoView.this.getNextView();
                            ImageView iv_logo = nextView.findViewById(R.id.iv_logo);
                            // The logo background here follows erLight, while the weather icon
                            // below follows isInLightMode.
                            if (ProjectApplication.erLight) {
                                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_light);
                            } else {
                                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_dark);
                            }
                            RelativeLayout rl_tianqi = nextView.findViewById(R.id.ll_tianqi);
                            ImageView iv_tianqi_icon = nextView.findViewById(R.id.iv_tianqi_icon);
                            TextView tv_tianqi_name = nextView.findViewById(R.id.tv_tianqi_name);
                            TextView tv_city_name = nextView.findViewById(R.id.tv_city_name);
                            // The logo shows whenever position is a multiple of len, and the
                            // weather shows on every other tick. With len 3, ticks 1 and 2 show
                            // the weather and tick 3 shows the logo; with len 1 the logo shows
                            // every time.
                            if (position % len == 0) {
                                iv_logo.setVisibility(View.VISIBLE);
                                rl_tianqi.setVisibility(View.GONE);
                            } else {
                                rl_tianqi.setVisibility(View.VISIBLE);
                                iv_logo.setVisibility(View.GONE);
                                MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode() ? ProjectApplication.nowWeatherLightUrl :
                                        ProjectApplication.nowWeatherDarkUrl, iv_tianqi_icon);
                                // The text comes from the shared nowWenDu and nowCity fields as
                                // they stand at this tick.
                                tv_tianqi_name.setText(ProjectApplication.nowWenDu);
                                tv_city_name.setText(ProjectApplication.nowCity);
                            }
                            // showNext runs the in and out animations set up in the constructor.
                            SkinErSiSwitchLogoView.this.showNext();
                        }
                    });
                }
            }, 5000, 5000);

        } else {
            // Reached on the first start, or after detach has set timer to null.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    position++;
                    SkinErSiSwitchLogoView.this.post(new Runnable() {
                        public void run() {
                            View nextView = SkinErSiSwitchLogoView.this.getNextView();
                            ImageView iv_logo = nextView.findViewById(R.id.iv_logo);
                            if (ProjectApplication.erLight) {
                                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_light);
                            } else {
                                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_dark);
                            }
                            RelativeLayout rl_tianqi = nextView.findViewById(R.id.ll_tianqi);
                            ImageView iv_tianqi_icon = nextView.findViewById(R.id.iv_tianqi_icon);
                            TextView tv_tianqi_name = nextView.findViewById(R.id.tv_tianqi_name);
                            TextView tv_city_name = nextView.findViewById(R.id.tv_city_name);
                            if (position % len == 0) {
                                iv_logo.setVisibility(View.VISIBLE);
                                rl_tianqi.setVisibility(View.GONE);
                            } else {
                                rl_tianqi.setVisibility(View.VISIBLE);
                                iv_logo.setVisibility(View.GONE);
                                MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode() ? ProjectApplication.nowWeatherLightUrl :
                                        ProjectApplication.nowWeatherDarkUrl, iv_tianqi_icon);
                                tv_tianqi_name.setText(ProjectApplication.nowWenDu);
                                tv_city_name.setText(ProjectApplication.nowCity);
                            }
                            SkinErSiSwitchLogoView.this.showNext();
                        }
                    });
                }
            }, 5000, 5000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // Resumes playback only when a playlist was given before and the timer is null, either
        // because it never started or because detach cleared it.
        if (timer == null && playList != null) {
            startPlay(playList);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            // Cancelling stops the ticks from posting work to a detached view, and nulling the
            // field lets the next attach restart.
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event){
        if (mBgResId!=0){
            // The background id's resource type picks getDrawable or getColor; any other type
            // leaves the background as it is.
            String typeNameStr=getResources().getResourceTypeName(mBgResId);
            if (TextUtils.equals("drawable",typeNameStr)){
                setBackgroundDrawable(SkinCompatResources.getInstance().getDrawable(mBgResId));
            }
            if (TextUtils.equals("color",typeNameStr)){
                setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgResId));
            }
        }

        // Logs how many children the factory has made.
        LogUtil.d("skin Change "+list.size());

    }

    List<NewsListBean> newsList=new ArrayList<>();
    public void setNewsList(List<NewsListBean> newsList){
        // Stores the list in its own field; playback reads playList, which only startPlay sets.
        this.newsList=newsList;
    }

}
