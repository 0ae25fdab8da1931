/*
 * Maps a weather description to a large weather drawable by checking substrings in a fixed order,
 * so the first match wins: "多云转晴" contains both "多云" and "晴" but gets the cloudy icon.
 */
package com.solsano.own.tools;

import com.ixberix.cnwest.R;

public class WeatherTools {
	public static Integer  getBigImage(String weatherStr){
		if(weatherStr == null){
			return R.drawable.wt_qing_l;
		}else if(weatherStr.contains("沙尘暴")) { //沙尘暴
			return R.drawable.wt_shachenbao_l;
		}else if(weatherStr.contains("霾")){ //霾
			return R.drawable.wt_wumai_l;
		}else if(weatherStr.contains("冰雹")){ //冰雹
			return R.drawable.wt_bingbao_l;
		}else if(weatherStr.contains("大雪") || weatherStr.contains("暴雪")){  //大雪
			return R.drawable.wt_daxue_l;
		}else if(weatherStr.contains("小雪") || weatherStr.contains("中雪")){ //小雪
			return R.drawable.wt_xiaoxue_l;
		}else if(weatherStr.contains("雨夹雪")){ //雨夹雪
			return R.drawable.wt_yujiaxue_l;
		}else if(weatherStr.contains("大雨") || weatherStr.contains("暴雨")){ //大雨
			return R.drawable.wt_dayu_l;
		}else if(weatherStr.contains("小雨") || weatherStr.contains("中雨")
				|| (weatherStr.contains("阵雨") && !weatherStr.contains("雷阵雨"))){ //小雨，雷阵雨另有图标
			return R.drawable.wt_xiaoyu_l;
		}else if(weatherStr.contains("雷阵雨")){
			return R.drawable.wt_leizhenyu_l;
		}else if(weatherStr.contains("多云")){
			return R.drawable.wt_duoyun_l;
		}else if(weatherStr.contains("阴")){
			return R.drawable.wt_yin_l;
		}else if(weatherStr.contains("晴")){
			return R.drawable.wt_qing_l;
		}else return R.drawable.wt_qing_l;
	}
}
