/*
 * Maps a news item onto an entry for the audio play list, copying four fields one to one.
 */
package com.solsano.own.common;

import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsAudioBean;

/**
 * 数据对象之间的转换
 */
public class ExchangeBeanUtil {

	/** 新闻转为语音播放列表中的一项：id、标题、语音地址（多段以 {$} 分隔）、列表图片 */
	public static NewsAudioBean toNewsAudioBean(NNewsBean bean) {
		// A null bean throws a NullPointerException at the first getter. The audio address is
		// copied as one string and is not split into its segments here.
		NewsAudioBean audioBean = new NewsAudioBean();
		audioBean.setNewsId(bean.getId());
		audioBean.setTitle(bean.getNewstitle());
		audioBean.setUrl(bean.getNewsaudiourl());
		audioBean.setAudioPicurl(bean.getListpicurl());
		return audioBean;
	}
}
