/*
 * Stateless static helpers for a video screen: one turns a millisecond position into a clock
 * string, the other shows a spinning buffering icon or stops and hides it.
 */
package com.solsano.own.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.util.Locale;

/**
 * 全景视频界面的小工具
 */
public class VRUtils {

	/** 毫秒转为 mm:ss，满一小时为 HH:mm:ss */
	public static String formatTime(long ms) {
		long totalSeconds = ms / 1000;
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		// Hours are not wrapped and partial seconds are dropped: 3725999 ms gives 3725 s, so
		// 01:02:05, while 65000 ms gives 01:05.
		long hours = totalSeconds / 3600;
		if (hours > 0) {
			return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
	}

	/** 显示（并旋转）或隐藏缓冲图标 */
	public static void setBufferVisibility(ImageView imgBuffer, boolean visible) {
		if (imgBuffer == null) {
			return;
		}
		if (visible) {
			imgBuffer.setVisibility(View.VISIBLE);
			// Pivots at half the icon's own width and height so it spins in place, one turn per
			// second, repeating until clearAnimation.
			RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(1000);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setInterpolator(new LinearInterpolator());
			imgBuffer.startAnimation(anim);
		} else {
			imgBuffer.clearAnimation();
			imgBuffer.setVisibility(View.GONE);
		}
	}
}
