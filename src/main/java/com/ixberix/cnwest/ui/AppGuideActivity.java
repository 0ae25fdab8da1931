/*
 * Shows a three-page image guide the first time a given app version runs, and otherwise forwards
 * to WelcomeActivity. The current version name is compared with the one stored in shared
 * preferences. On a mismatch it builds the pager and a row of indicator dots and stores the new
 * version, so later launches of the same version skip the guide. When the "fromsetting" extra is
 * present, the guide is shown again and leaving it just finishes the activity instead of opening
 * WelcomeActivity. JPushInterface is notified in onResume and onPause.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.common.CommonData;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.update.UpdateManager;

public class AppGuideActivity extends BaseActivity {

	private ViewPager pager;
	private LinearLayout llIndicator;
	/**
	 * Set only on the same-version path; on the first-run path it stays false, so there the guide
	 * leads on to WelcomeActivity.
	 */
	boolean isFromSetting = false;
	/**
	 * The page images in order; the array length fixes both the page count and the number of
	 * indicator dots.
	 */
	private int [] pics = new int [] {R.drawable.guide_1,R.drawable.guide_2,R.drawable.guide_3};
	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_guide);
		pager = (ViewPager)this.findViewById(R.id.pager);
		llIndicator=(LinearLayout)findViewById(R.id.llIndicator);
	}

	 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = UpdateManager.getVersionName();
		// The default "-1" stands for no stored version, so a fresh install differs from any real
		// version name and sees the guide.
		String oldversion = UtilTools.getStringSharedPreferences(aContext, CommonData.SPVERSION, CommonData.SPVERSION,"-1");//程序的版本
		if(!version.equals(oldversion)){
			ViewPagerAdapter aPagerAdapter = new ViewPagerAdapter(pics);
			for(int i = 0;i < pics.length; i++){  
	            // Each dot is 15 by 15 with a 10 margin on every side; LayoutParams and setMargins
	            // take raw pixels, not dp.
	            LinearLayout.LayoutParams llLayou = new LinearLayout.LayoutParams(15,15);    
	            View dotview=mInflater.inflate(R.layout.dot,null);
	            // The page index is stored as both id and tag. Only the first dot starts focused;
	            // the others keep the layout's own background.
	            dotview.setId(i);
	            dotview.setTag(i);
	            llLayou.setMargins(10, 10, 10, 10);    
	            dotview.setLayoutParams(llLayou);
	            if(0==i)
	            {
	            	dotview.setBackgroundResource(R.drawable.dot_focused);
	            }
	            llIndicator.addView(dotview);    
	        }  
			pager.setAdapter(aPagerAdapter);
			// The version is stored as soon as the guide is set up, so quitting partway through
			// still skips the guide next time for this version.
			UtilTools.setStringSharedPreferences(aContext, CommonData.SPVERSION, CommonData.SPVERSION,version);
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				@Override
				public void onPageSelected(int position) {
					// Resets every dot, then highlights the one at the selected page index; this
					// matches the page because the dots were added in page order.
					for (int i=0;i<llIndicator.getChildCount();i++) {
							llIndicator.getChildAt(i).setBackgroundResource(R.drawable.dot_normal);
					}
					if(pics.length>0) {
						View dotview=llIndicator.getChildAt(position);
						dotview.setBackgroundResource(R.drawable.dot_focused);
					}
				}
				@Override
				public void onPageScrollStateChanged(int arg0) {
				} 
			});
		}else{
			// Same version as last run: the guide is shown again, without dots or a page listener,
			// only when opened from settings; otherwise it goes straight on.
			Intent intent = getIntent();
			isFromSetting =  intent.hasExtra("fromsetting");
			intent.removeExtra("fromsetting");
			if(isFromSetting){
				ViewPagerAdapter aPagerAdapter = new ViewPagerAdapter(pics);
				pager.setAdapter(aPagerAdapter);
				intent.removeExtra("fromsetting");
			}else
				checkFirst(aContext);
		}
		
       
    }
    
    /**
     * Passes "guide" under the SPWELCOME key and finishes this screen, so going back does not
     * return to it.
     */
    public void checkFirst(Context context){
		Intent intent = new Intent(context,WelcomeActivity.class);
		intent.putExtra(CommonData.SPWELCOME,"guide");
		context.startActivity(intent);
		aContext.finish();
    }
    /**
     * Inflates one page per image resource; the last page's image and every page's button both end
     * the guide.
     */
    public class ViewPagerAdapter extends PagerAdapter{
		private int [] imagesRsId ;
        public ViewPagerAdapter(int [] imagesRsId){
       	 this.imagesRsId = imagesRsId;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
       	 container.removeView((View) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
       	 View convertView = mInflater.inflate(R.layout.item_vp_guide, null);  	
       	 ViewHold holder = new ViewHold();
       	 holder.ivPic = (ImageView) convertView.findViewById(R.id.givPic);
       	 holder.goBtn = (Button) convertView.findViewById(R.id.goBtn);
       	 if(null != imagesRsId &&  imagesRsId.length > 0)
       		 holder.ivPic.setImageResource(imagesRsId[position]);
       	 // Only the last page's image takes clicks; with three images that is position 2.
       	 if(position == (imagesRsId.length-1)){
       		 holder.ivPic.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
						//从设置中进入,直接关闭当前Activity
						if(isFromSetting)
							aContext.finish();
						else
							checkFirst(aContext);					
					}
			  });
       	 }
       	 holder.goBtn.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View v) {
						//从设置中进入,直接关闭当前Activity
						if(isFromSetting)
							aContext.finish();
						else
							checkFirst(aContext);	
							
					}
		  });
		  container.addView(convertView);
		  return convertView;
        }
        
        @Override
        public int getCount() {
       	 return imagesRsId.length;
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
       	 // Pages are keyed by their own inflated views, so an identity comparison matches key to
       	 // view.
       	 return arg0==arg1;
        }
        /**
         * An older overload of destroyItem that takes a View; it removes the page view the same
         * way.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
       	 ((ViewPager) container).removeView((View) object);
       	
        }
        /**
         * Holds a page's two views only while instantiateItem wires them; it is not attached to
         * the view.
         */
        private class ViewHold {
       	 private ImageView ivPic;
       	 private Button goBtn;
        }
	}
    @Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);//极光推送
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);//极光推送
	}
}
