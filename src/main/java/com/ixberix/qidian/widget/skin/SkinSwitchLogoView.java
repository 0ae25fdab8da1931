/*
 * A ViewSwitcher holding two inflated logo/weather children that alternates them on a 5-second
 * Timer with a 3D rotate and fade. It also re-skins its background whenever a SkinChangeEvent
 * arrives. The factory records both children's inner views, which setTopLogo and setTopWeather
 * restyle in one pass. startPlay sets the cycle length from the list size, and each tick advances
 * position off the UI thread before posting the child update and flip. Attaching registers with
 * EventBus and resumes playback; detaching unregisters and stops the timer.
 */
package com.ixberix.qidian.widget.skin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class SkinSwitchLogoView extends ViewSwitcher {

  /**
   * Filled by the factory. ViewSwitcher.setFactory builds both children at once, so these lists
   * hold two entries after either constructor.
   */
  private List<View> list = new ArrayList<>();
  private List<ImageView> iv_logos = new ArrayList<>();
  private List<ImageView> iv_weathers = new ArrayList<>();
  private List<TextView> tv_names = new ArrayList<>();
  private List<TextView> tv_citys = new ArrayList<>();
  /**
   * Non-null only while ticks are scheduled; detach sets it back to null, which is what triggers a
   * restart on the next attach.
   */
  private Timer timer;
  /**
   * Holds the last non-empty list given to startPlay so that playback can resume after a
   * re-attach.
   */
  private List<NewsListBean> playList;
  final float centerX = 0.0f;
  final float centerY = 0.0f;
  private ImageView iv_logo;
  private ImageView iv_tianqi_icon;
  private TextView tv_tianqi_name;
  private TextView tv_city_name;
  private List<NewsListBean> newsList = new ArrayList<>();
  /**
   * Tick counter that only grows; startPlay does not reset it, so a new list can start partway
   * through a cycle.
   */
  int position = 0;
  /**
   * Cycle length taken from the last non-empty list; 0 before any startPlay.
   */
  int len;

  public SkinSwitchLogoView(final Context context) {
    this(context, null);
  }


  private int mBgResId;
  private int mTextColorResId;

  public SkinSwitchLogoView(final Context context, AttributeSet attrs) {
    super(context, attrs);
    // A missing attribute or a literal value yields 0; onSkinChange then skips the background
    // entirely.
    mBgResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
    mTextColorResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
    setFactory(new ViewFactory() {
      @Override
      public View makeView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // Inflated with no parent, so the parameters set next are what the switcher uses to lay
        // the item out, vertically centered.
        View view = LayoutInflater.from(context).inflate(R.layout.item_switch_logo, null);
        view.setLayoutParams(lp);
        iv_logos.add((ImageView) view.findViewById(R.id.iv_logo));
        ImageView iv_weather = view.findViewById(R.id.iv_tianqi_icon);
        TextView tv_name = view.findViewById(R.id.tv_tianqi_name);
        TextView tv_city = view.findViewById(R.id.tv_city_name);
        iv_weathers.add(iv_weather);
        tv_names.add(tv_name);
        tv_citys.add(tv_city);
        list.add(view); //将转换得到的view存入到集合中
        return view;

      }
    });

    Rotate3DAnimation rotation = new Rotate3DAnimation(120, 0, centerX, 24, centerY, true);
    Rotate3DAnimation rotation1 = new Rotate3DAnimation(0, -180, centerX, 24, centerY, true); // 效果是旋转水平翻转180度

    AlphaAnimation alpha = new AlphaAnimation(0, 1);
    AlphaAnimation alpha1 = new AlphaAnimation(1, 0);

    // The view flipping in turns toward 0 while fading in; the set's 1300 ms duration overrides
    // the durations of both children.
    AnimationSet set = new AnimationSet(true);
    set.addAnimation(rotation);
    set.addAnimation(alpha);

    set.setDuration(1300);
    rotation.setInterpolator(new LinearInterpolator());

    // The view flipping out turns to -180 and fades out in 1000 ms, so it finishes 300 ms before
    // the incoming animation.
    AnimationSet set1 = new AnimationSet(true);
    set1.addAnimation(rotation1);
    set1.addAnimation(alpha1);
    rotation1.setInterpolator(new LinearInterpolator());
    set1.setDuration(1000);
    setInAnimation(set);
    setOutAnimation(set1);
  }

  /**
   * Loops over both children's logo views, so the new resource shows regardless of which child is
   * visible.
   */
  public void setTopLogo(int logo) {
    if (iv_logos != null && iv_logos.size() > 0) {
      for (ImageView iv_logo : iv_logos
          ) {
        iv_logo.setBackgroundResource(logo);
      }
    }
  }


  /**
   * Brings both children's weather icons and text in line with the current mode: the light or dark
   * icon URL, and white or #3D3D3D text.
   */
  public void setTopWeather() {
    if (iv_weathers != null && iv_weathers.size() > 0) {
      for (ImageView iv_weather : iv_weathers
          ) {
        MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode() ?
            ProjectApplication.nowWeatherLightUrl : ProjectApplication.nowWeatherDarkUrl, iv_weather);
      }
    }
    if (tv_names != null && tv_names.size() > 0) {
      for (TextView tv_name : tv_names
          ) {
        tv_name.setTextColor(ProjectApplication.isInLightMode() ? 0xffffffff : Color.parseColor("#3D3D3D"));
      }
    }

    if (tv_citys != null && tv_citys.size() > 0) {
      for (TextView tv_city : tv_citys
          ) {
        tv_city.setTextColor(ProjectApplication.isInLightMode() ? 0xffffffff : Color.parseColor("#3D3D3D"));
      }
    }


  }


  /**
   * Must not be called before startPlay has received a non-empty list: len is still 0 and the
   * integer modulo throws ArithmeticException.
   */
  public int getPosition() {
    return position % len;

  }

  public void startPlay(final List<NewsListBean> list3) {
    // Null or empty input returns without changing any state or stopping a running timer.
    if (list3 == null || list3.size() == 0) return;
    len = list3.size();
    playList = list3;
    // Runs only while position is 0 or 1 with two children, styling the first child's logo and
    // weather icon before any flip happens.
    if (position < list.size()) {
      NewsListBean bean = list3.get(position % len);
      View view = list.get(0);
      iv_logo = view.findViewById(R.id.iv_logo);
      ImageView iv_tianqi = view.findViewById(R.id.iv_tianqi_icon);

      if (ProjectApplication.isInLightMode()) {

        iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_light);
      } else {


        iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_dark);
      }

      MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode() ?
          ProjectApplication.nowWeatherLightUrl : ProjectApplication.nowWeatherDarkUrl, iv_tianqi);
    }

    // An earlier timer is cancelled so that two schedules never run at once, and a cancelled Timer
    // cannot be reused, so a fresh one is made.
    if (timer != null) {
      timer.cancel();
      timer = new Timer();
      // The Timer thread increments position every 5 s after an initial 5 s wait; view changes go
      // through post so they run on the UI thread.
      timer.schedule(new TimerTask() {
        public void run() {
          position++;
          post(new Runnable() {
            public void run() {

              // Fills the hidden child so that the content is already in place when showNext
              // brings it in.
              View portraitView1 = getNextView();
              final ImageView iv_logo = portraitView1.findViewById(R.id.iv_logo);
              if (ProjectApplication.isInLightMode()) {

                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_light);
              } else {


                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_dark);
              }


              RelativeLayout ll_tianqi = portraitView1.findViewById(R.id.ll_tianqi);
              final ImageView iv_tianqi_icon = portraitView1.findViewById(R.id.iv_tianqi_icon);
              final TextView tv_tianqi_name = portraitView1.findViewById(R.id.tv_tianqi_name);
              final TextView tv_city_name = portraitView1.findViewById(R.id.tv_city_name);
              // position % len is 0 once per cycle: with len 4, ticks 4 and 8 show the logo, and
              // every other tick shows weather.
              if (position % len == 0) {
                iv_logo.setVisibility(View.VISIBLE);
                ll_tianqi.setVisibility(View.GONE);
              } else {
                ll_tianqi.setVisibility(View.VISIBLE);
                iv_logo.setVisibility(View.GONE);
                MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode() ?
                    ProjectApplication.nowWeatherLightUrl : ProjectApplication.nowWeatherDarkUrl, iv_tianqi_icon);
                // Text comes from ProjectApplication.nowWenDu and nowCity as they stand at each
                // tick.
                tv_tianqi_name.setText(ProjectApplication.nowWenDu);
                tv_city_name.setText(ProjectApplication.nowCity);
              }


              showNext();


            }
          });
        }
      }, 5000, 5000);

    } else {
      timer = new Timer();
      timer.schedule(new TimerTask() {
        public void run() {
          position++;
          post(new Runnable() {
            public void run() {

              View portraitView1 = getNextView();
              final ImageView iv_logo = portraitView1.findViewById(R.id.iv_logo);
              if (ProjectApplication.isInLightMode()) {

                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_light);
              } else {


                iv_logo.setBackgroundResource(R.mipmap.iv_news_logo_dark);
              }
              RelativeLayout ll_tianqi = portraitView1.findViewById(R.id.ll_tianqi);
              final ImageView iv_tianqi_icon = portraitView1.findViewById(R.id.iv_tianqi_icon);
              final TextView tv_tianqi_name = portraitView1.findViewById(R.id.tv_tianqi_name);
              final TextView tv_city_name = portraitView1.findViewById(R.id.tv_city_name);
              if (position % len == 0) {
                iv_logo.setVisibility(View.VISIBLE);
                ll_tianqi.setVisibility(View.GONE);
              } else {
                ll_tianqi.setVisibility(View.VISIBLE);
                iv_logo.setVisibility(View.GONE);
                MyGlideUtils.loadIv(getContext(), ProjectApplication.isInLightMode() ?
                    ProjectApplication.nowWeatherLightUrl : ProjectApplication.nowWeatherDarkUrl, iv_tianqi_icon);
                tv_tianqi_name.setText(ProjectApplication.nowWenDu);
                tv_city_name.setText(ProjectApplication.nowCity);
              }


              showNext();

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
    // Resumes only when a prior startPlay stored a list and a detach cleared the timer, continuing
    // from the saved position.
    if (timer == null && playList != null) {
      startPlay(playList);
    }

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  @SuppressWarnings("deprecation")
  @Subscribe(sticky = true)
  public void onSkinChange(SkinChangeEvent event) {
    if (mBgResId != 0) {
      // Chooses the skin loader by resource type; an id of any other type, such as mipmap, leaves
      // the background untouched.
      String entryName = this.getResources().getResourceTypeName(mBgResId);
      if (TextUtils.equals("drawable", entryName)) {
        this.setBackgroundDrawable(SkinCompatResources.getInstance().getDrawable(mBgResId));
      }
      if (TextUtils.equals("color", entryName)) {
        this.setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgResId));
      }

    }
    LogUtil.d("skin Change " + list.size() + "");

  }

  public void setNewsList(List<NewsListBean> newsList) {
    this.newsList = newsList;

  }
}
