/*
 * Static helpers that bind NewsListBean data onto recycled list-item views and route taps on those
 * items to the right screen. The label helpers read two tables built once at class load: NEWS_MARK
 * maps a state code to label text and NEWS_MARKs maps a label code to a drawable id. They show,
 * hide or tint the label views from those lookups. The jump helpers branch on bean.getShowType():
 * setNewsJump(Context, …) opens a target at once, while the View variants only install a click
 * listener that, when tapped, builds an Intent, posts an EventBus event or opens login. Click
 * throttling, the news-title text size and video play times are static state shared by every
 * caller in the process.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.ClickNewsCollectEvent;
import com.ixberix.cnwest.eventbus.JumpEvent;
import com.ixberix.cnwest.eventbus.TabEvent;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailForFullActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsSubDetailNewFragment;
import com.ixberix.cnwest.module.home.topic.TopicNewsListActivity;
import com.ixberix.cnwest.module.hotline.issue.HotIssueActivity;
import com.ixberix.cnwest.module.hotline.mine.MyIssueActivity;
import com.ixberix.cnwest.module.media.channel.detail.ChannelDetailsActivity;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsActivity;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsForFullActivity;
import com.ixberix.cnwest.module.media.vr.VRPlayerActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.util.stastics.SmcicUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NewsListUtil {

	/**
	 * Maps a state code to the text shown in tv_state. Its keys are 1 to 6 and 101, so any other
	 * code yields null, which initStateView and setNewsTopMark both treat as "hide the label".
	 */
	private static final Map<Integer, String> NEWS_MARK;
	/**
	 * Maps a label code to a mipmap id for the image labels. Its keys are 1 to 4 and 6 to 29, so
	 * unlike NEWS_MARK it has no entry for 5 or 101.
	 */
	private static final Map<Integer, Integer> NEWS_MARKs;

	/**
	 * These codes are the keys of NEWS_MARK. The color rules in initStateView and setNewsTopMark
	 * test the same constants or their literal values, so a renumbering has to change both places.
	 */
	private static final int MARK_RECOMMEND = 101;
	private static final int MARK_SET_TOP = 1;
	private static final int MARK_LATEST = 2;
	private static final int MARK_AD = 3;
	private static final int MARK_SEMINAR = 4;
	private static final int MARK_PIC = 5;
	private static final int MARK_LIVE_VIDEO = 6;// 视频直播

	static {
		// Filled in this static initializer when the class loads; no shown method writes to it
		// afterwards.
		NEWS_MARK = new HashMap<Integer, String>();
		NEWS_MARK.put(MARK_SET_TOP, "置顶");

		NEWS_MARK.put(MARK_LATEST, "最新");
		NEWS_MARK.put(MARK_AD, "广告");
		NEWS_MARK.put(MARK_SEMINAR, "专题");

		NEWS_MARK.put(MARK_PIC, "图文");

		NEWS_MARK.put(MARK_LIVE_VIDEO, "视频直播");
		NEWS_MARK.put(MARK_RECOMMEND, "推荐");
	}

	// 新标签
	static {
		// Codes 7 to 29 have no named constant; they arrive only inside the label lists passed to
		// setNewsListMark(View, List) and setNewsListMark2.
		NEWS_MARKs = new HashMap<Integer, Integer>();
		NEWS_MARKs.put(MARK_SET_TOP, R.mipmap.iv_label_zhiding);// 置顶
		NEWS_MARKs.put(MARK_LATEST, R.mipmap.iv_label_new);// 最新
		NEWS_MARKs.put(MARK_AD, R.mipmap.iv_label_tuiguang);// 广告
		NEWS_MARKs.put(MARK_SEMINAR, R.mipmap.iv_label_zhuanti);// 专题
		NEWS_MARKs.put(MARK_LIVE_VIDEO, R.mipmap.iv_label_online);// online直播
		NEWS_MARKs.put(7, R.mipmap.iv_label_yugao);// 预告
		NEWS_MARKs.put(8, R.mipmap.iv_label_huifang);// 回放
		NEWS_MARKs.put(9, R.mipmap.iv_label_radio);// 音频
		NEWS_MARKs.put(10, R.mipmap.iv_label_h5);// H5
		NEWS_MARKs.put(11, R.mipmap.iv_label_smallvideo);// 小视频
		NEWS_MARKs.put(12, R.mipmap.iv_label_yuanchuang);// 原创
		NEWS_MARKs.put(13, R.mipmap.iv_label_hot);// 热
		NEWS_MARKs.put(14, R.mipmap.iv_label_comment);// 点评
		NEWS_MARKs.put(15, R.mipmap.iv_label_dujia);// 独家

		// 栏目标签
		NEWS_MARKs.put(16, R.mipmap.iv_label_bidu);
		NEWS_MARKs.put(17, R.mipmap.iv_label_bidu_xian);
		NEWS_MARKs.put(18, R.mipmap.iv_label_baoji);
		NEWS_MARKs.put(19, R.mipmap.iv_label_bidu_xiang);
		NEWS_MARKs.put(20, R.mipmap.iv_label_tongchuan);
		NEWS_MARKs.put(21, R.mipmap.iv_label_weinan);
		NEWS_MARKs.put(22, R.mipmap.iv_label_bidu_yanan);
		NEWS_MARKs.put(23, R.mipmap.iv_label_yulin);
		NEWS_MARKs.put(24, R.mipmap.iv_label_hanzhong);
		NEWS_MARKs.put(25, R.mipmap.iv_label_ankang);
		NEWS_MARKs.put(26, R.mipmap.iv_label_shangluo);
		NEWS_MARKs.put(27, R.mipmap.iv_label_bidu_yangling);
		NEWS_MARKs.put(28, R.mipmap.iv_label_bixu_xixian);
		NEWS_MARKs.put(29, R.mipmap.iv_label_bixu_hancheng);
	}
	/**
	 * 根据状态设置新闻列表数据标签
	 *
	 */
	public static void setNewsListMark(View convertView, int type) {
		// This is the text-label path. It delegates to initStateView, which picks the text color
		// and the label text from the state code.
		Context ctx = convertView.getContext();
		TextView tvState = convertView.findViewById(R.id.tv_state);
		// A layout without a tv_state view is skipped silently, so item layouts without a text
		// label can share this call.
		if (null != tvState) {
			initStateView(type, ctx, tvState);
		}
	}

	/**
	 * 根据标签列表设置新闻列表图片标签(最多三个)
	 *
	 * @param convertView
	 * @param list 标签类型列表
	 */
	public static void setNewsListMark(View convertView, List list) {
		// Fills up to three image labels in order: entry 0 goes to iv_label_1, entry 1 to
		// iv_label_2 and entry 2 to iv_label_3. All three views are dereferenced unconditionally,
		// so the layout must contain them. Each entry must be an Integer key of NEWS_MARKs,
		// because the looked-up id is unboxed to int for setImageResource.
		ImageView ivLalel1, ivLalel2, ivLalel3;
		ivLalel1 = (ImageView) convertView.findViewById(R.id.iv_label_1);
		ivLalel2 = (ImageView) convertView.findViewById(R.id.iv_label_2);
		ivLalel3 = (ImageView) convertView.findViewById(R.id.iv_label_3);

		// Visibility is chosen by count. For example, a list of two codes shows slots 1 and 2 and
		// hides slot 3. A null or empty list hides all three, so a recycled row shows none of its
		// earlier labels.
		if (list != null && list.size() > 0) {
			if (list.size() == 1) {
				ivLalel1.setVisibility(View.VISIBLE);
				ivLalel2.setVisibility(View.GONE);
				ivLalel3.setVisibility(View.GONE);
			}
			if (list.size() == 2) {
				ivLalel1.setVisibility(View.VISIBLE);
				ivLalel2.setVisibility(View.VISIBLE);
				ivLalel3.setVisibility(View.GONE);
			}
			if (list.size() == 3) {
				ivLalel1.setVisibility(View.VISIBLE);
				ivLalel2.setVisibility(View.VISIBLE);
				ivLalel3.setVisibility(View.VISIBLE);
			}

			// The loop index picks the slot, and only indices 0 to 2 reach a slot.
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					ivLalel1.setImageResource(NEWS_MARKs.get(list.get(0)));
				}
				if (i == 1) {
					ivLalel2.setImageResource(NEWS_MARKs.get(list.get(1)));
				}
				if (i == 2) {
					ivLalel3.setImageResource(NEWS_MARKs.get(list.get(2)));

				}
			}
		} else {
			ivLalel1.setVisibility(View.GONE);
			ivLalel2.setVisibility(View.GONE);
			ivLalel3.setVisibility(View.GONE);
		}

	}
	/**
	 * 根据标签列表设置新闻列表背景标签(最多三个)
	 *
	 * @param convertView
	 * @param list 标签类型列表
	 */
	public static void setNewsListMark2(View convertView, List list) {
		// Uses the same slot logic as setNewsListMark, but on the iv_label_2_* views. The drawable
		// is set as the view background instead of the image source, so it fills the view bounds
		// rather than following the ImageView's scale type.
		ImageView ivLalel1, ivLalel2, ivLalel3;
		ivLalel1 = convertView.findViewById(R.id.iv_label_2_1);
		ivLalel2 = convertView.findViewById(R.id.iv_label_2_2);
		ivLalel3 = convertView.findViewById(R.id.iv_label_2_3);

		if (list != null && list.size() > 0) {
			if (list.size() == 1) {
				ivLalel1.setVisibility(View.VISIBLE);
				ivLalel2.setVisibility(View.GONE);
				ivLalel3.setVisibility(View.GONE);
			}
			if (list.size() == 2) {
				ivLalel1.setVisibility(View.VISIBLE);
				ivLalel2.setVisibility(View.VISIBLE);
				ivLalel3.setVisibility(View.GONE);
			}
			if (list.size() == 3) {
				ivLalel1.setVisibility(View.VISIBLE);
				ivLalel2.setVisibility(View.VISIBLE);
				ivLalel3.setVisibility(View.VISIBLE);
			}

			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					ivLalel1.setBackgroundResource(NEWS_MARKs.get(list.get(0)));
				}
				if (i == 1) {
					ivLalel2.setBackgroundResource(NEWS_MARKs.get(list.get(1)));
				}
				if (i == 2) {
					ivLalel3.setBackgroundResource(NEWS_MARKs.get(list.get(2)));

				}
			}
		} else {
			ivLalel1.setVisibility(View.GONE);
			ivLalel2.setVisibility(View.GONE);
			ivLalel3.setVisibility(View.GONE);
		}

	}

	/**
	 * 根据状态设置新闻状态文字和图标
	 *
	 * @param tvState
	 * @param ivState
	 * @param state
	 * @param readNum
	 */
	public static void setNewsState(TextView tvState, ImageView ivState, int state, int readNum) {
		// State codes come in ranges: 201–205 gives the accepted text and icon, 211–215 the
		// transferred ones, and 221–225 plus exactly 232 the read count. A code outside all of
		// these leaves both views as they were.
		if (state >= 201 && state <= 205) {
			tvState.setText("已受理");
			ivState.setBackgroundResource(R.mipmap.iv_shouli_iv);
		}
		if (state >= 211 && state <= 215) {
			tvState.setText("已转交");
			ivState.setBackgroundResource(R.mipmap.iv_zhuanjiao);
		}
		if (state >= 221 && state <= 225) {
			// A zero count shows the placeholder text instead of a number. For example, readNum 0
			// gives "阅读量" and readNum 35 gives "35阅读".
			tvState.setText(0 == readNum ? "阅读量" : readNum + "阅读");
			ivState.setBackgroundResource(R.mipmap.iv_readnum);
		}
		// Code 232 is tested on its own, outside the 221–225 range, but renders the same
		// read-count text and icon.
		if (state == 232) {
			tvState.setText(0 == readNum ? "阅读量" : readNum + "阅读");
			ivState.setBackgroundResource(R.mipmap.iv_readnum);
		}
	}
	/**
	 * 根据状态显示或者隐藏标签
	 *
	 * @param tvState
	 * @param state
	 */
	
	public static void showList(TextView tvState, int state) {
		// Only codes 221–225 make the label visible; every other code, 232 included, hides it.
		if (state >= 221 && state <= 225) {
			
			tvState.setVisibility(View.VISIBLE);
		}else {
			tvState.setVisibility(View.GONE);
		}
	}
	/**
	 * 根据状态设置首页最新新闻列表标签
	 *
	 * @param convertView
	 * @param state 3:广告,4:专题,5:图文,6:视频直播
	 */
	
	public static void setNewsTopMark(View convertView, int state) {
		// Applies the same rules as initStateView, and also recolors the label's background fill
		// for topics and for the latest, recommend and top codes.
		Context ctx = convertView.getContext();
		TextView tvState = convertView.findViewById(R.id.tv_state);
		if (null != tvState) {
			
			
			// Code 6 hides the label and returns before any color or text is applied.
			if (state == 6) {
				if(tvState!=null) {
					tvState.setVisibility(View.GONE);//视频直播标签隐藏
				}
				return;
			}
			
			if (state == 4) {
				tvState.setTextColor(ContextCompat.getColor(ctx, R.color.t039cec));//专题
				// The cast requires tv_state's background to be a GradientDrawable, such as one
				// inflated from a shape resource. setColor then replaces that drawable's fill
				// color.
				GradientDrawable drawable = (GradientDrawable) tvState.getBackground();
				drawable.setColor(ContextCompat.getColor(ctx, R.color.tffd9e9ff));
			}else if (state == 3 || state == 5 || state == 6) {
				tvState.setTextColor(ContextCompat.getColor(ctx, R.color.frg_news_list_from));
			}
			// This check is separate from the if/else above. For example, state 2 skips both
			// earlier branches and takes this one, giving tf85959 text on a tfdcece fill.
			if (state == MARK_LATEST || state == MARK_RECOMMEND || state == MARK_SET_TOP) {
				tvState.setTextColor(ContextCompat.getColor(ctx, R.color.tf85959));
				GradientDrawable drawable = (GradientDrawable) tvState.getBackground();
				drawable.setColor(ContextCompat.getColor(ctx, R.color.tfdcece));
			}
			// Final visibility depends only on NEWS_MARK. For example, state 5 gets its text color
			// above and shows "图文", while state 7 has no entry and is hidden with whatever color
			// it already had.
			String stateText = NEWS_MARK.get(state);
			if (TextUtils.isEmpty(stateText)) {
				tvState.setVisibility(View.GONE);
			} else {
				tvState.setVisibility(View.VISIBLE);
				tvState.setText(stateText);
			}
		}
	}

	/**
	 * Text-only variant used by setNewsListMark(View, int). It sets the text color and label text
	 * but never touches the background drawable, unlike setNewsTopMark.
	 */
	private static void initStateView(int state, Context ctx, TextView tvState) {

		if (state == 6) {
			if(tvState!=null) {
				tvState.setVisibility(View.GONE);//视频直播标签隐藏
			}
			return;
		}
		
		// The color rules are separate ifs. Because code 6 has already returned, at most one of
		// them applies to any code: 4 takes the first, 3 and 5 the second, and 1, 2 and 101 the
		// third.
		if (state == 4) {
			tvState.setTextColor(ContextCompat.getColor(ctx, R.color.t039cec));//专题
		}
		if (state == 3 || state == 5 || state == 6) {
			tvState.setTextColor(ContextCompat.getColor(ctx, R.color.frg_news_list_from));
		}
		if (state == MARK_LATEST || state == MARK_RECOMMEND || state == MARK_SET_TOP) {
			tvState.setTextColor(ContextCompat.getColor(ctx, R.color.tf85959));
		}
		String stateText = NEWS_MARK.get(state);
		if (TextUtils.isEmpty(stateText)) {
			tvState.setVisibility(View.GONE);
		} else {
			tvState.setVisibility(View.VISIBLE);
			tvState.setText(stateText);
		}
	}

	/**
	 * 颜色改变关键字
	 *
	 * @param tvState
	 * @param strData
	 * @param strkey
	 */
	public static void setColorKeyWord(TextView tvState, String strData, String strkey) {
		// A null or empty key skips highlighting and shows the plain text. Otherwise every
		// occurrence of the key gets its own ForegroundColorSpan.
		if (!TextUtils.isEmpty(strkey)) {
			// The theme color is read from the "themeColor" preference through the application
			// instance rather than the TextView's context. It defaults to
			// Constants.THEME_COLOR_BLUE when nothing is stored.
			int tempColor = PreferencesUtil.getIntPreferences(ProjectApplication.getInstance(), "themeColor",Constants.THEME_COLOR_BLUE);//关键字颜色取主题色

			SpannableString spannable = new SpannableString(strData);
			// Pattern.quote makes the key match literally, so characters such as '.' or '(' in a
			// search word are not regex syntax. For example, the key "a.b" matches only the text
			// "a.b" and not "axb".
			Pattern keyPattern = Pattern.compile(Pattern.quote(strkey));
			Matcher matcher = keyPattern.matcher(strData);

			// find() continues after each match, so matches never overlap. For example, the key
			// "aa" in "aaaa" yields spans [0,2) and [2,4) and nothing at [1,3).
			while (matcher.find()) {
				spannable.setSpan(new ForegroundColorSpan(tempColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			tvState.setText(spannable);
		} else {
			tvState.setText(strData);
		}

	}

	/**
	 * 颜色改变关键字
	 *
	 * @param tvState
	 * @param strData
	 * @param strkeys
	 */
	public static void setColorKeyWord(TextView tvState, String strData, List<String> strkeys) {

		// A null or empty list shows the plain text. Otherwise each key is searched independently
		// over the original string, and all spans accumulate on one SpannableString. Overlapping
		// keys such as "西安" and "安" therefore both color their ranges, in the same theme color.
		if (strkeys != null && strkeys.size() > 0) {
			int tempColor = PreferencesUtil.getIntPreferences(ProjectApplication.getInstance(), "themeColor", Constants.THEME_COLOR_BLUE);//取主题色

			SpannableString spannable = new SpannableString(strData);
			for (int k = 0; k < strkeys.size(); k++) {

				Pattern keyPattern = Pattern.compile(Pattern.quote(strkeys.get(k)));
				Matcher matcher = keyPattern.matcher(strData);

				while (matcher.find()) {
					spannable.setSpan(new ForegroundColorSpan(tempColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			tvState.setText(spannable);
		} else {
			tvState.setText(strData);
		}

	}

	/**
	 * These sizes are passed to TextView.setTextSize(float), which interprets them in scaled
	 * pixels.
	 */
	public static final float SMALL_TEXT_SIZE = 15;
	public static final float DEFAULT_TEXT_SIZE = 17;
	public static final float MIDDLE_TEXT_SIZE = 19;
	public static final float BIG_TEXT_SIZE = 21;
	/**
	 * Shared by every news title. It stays 0 until switchNewsTitleTextSize runs, so that call has
	 * to come before any setNewsTitleTextSize.
	 */
	public static float GLOBAL_TEXT_SIZE;

	/**
	 * 选择参数的字体大小
	 *
	 * @param str
	 */
	public static void switchNewsTitleTextSize(String str) {
		// Switching on a String throws NullPointerException for null. For example, "默认" sets 17.
		// Any label other than the four listed leaves GLOBAL_TEXT_SIZE at its previous value.
		switch (str) {
		case "小":
			GLOBAL_TEXT_SIZE = SMALL_TEXT_SIZE;
			break;
		case "默认":
			GLOBAL_TEXT_SIZE = DEFAULT_TEXT_SIZE;
			break;
		case "中":
			GLOBAL_TEXT_SIZE = MIDDLE_TEXT_SIZE;
			break;
		case "大":
			GLOBAL_TEXT_SIZE = BIG_TEXT_SIZE;
			break;
		}
	}

	/**
	 * 设置字体参数
	 *
	 * @param textView
	 */
	public static void setNewsTitleTextSize(TextView textView) {
		if (textView != null) {
			// Applies whatever the last switchNewsTitleTextSize call chose; a null view is
			// ignored.
			textView.setTextSize(GLOBAL_TEXT_SIZE);
		}
	}

	/**
	 * 存储视频播放时长
	 */
	public static Map timeMap = new HashMap(); // 定义一个全局变量存储视频播放时长

	// 存取
	public static void setNewsVideoPlayTime(String id, String time){
		// Keyed by news id, so a later call for the same id overwrites the earlier time. The map
		// is static, so entries last for the whole process and are shared by every screen.
		timeMap.put(id, time);
	}

	//获取
	public static String getPlayTime(String id) {
		// An id that was never stored reads as "0". For example, getPlayTime("42") before any
		// setNewsVideoPlayTime("42", …) returns "0".
		if(timeMap.get(id) == null){
			return "0";
		}
		String time = (String) timeMap.get(id);
		return time;
	}


	/**
	 * strDate must be non-null. The formatter is chosen only by whether the string contains '-':
	 * without one it goes to TimeUtil.getCmsTopDate, with one to TimeUtil.getShowDate.
	 */
	public static void setNewsDate(TextView tvDate, String strDate){
		//区分不含"-"的日期与含时分秒的日期
		if (!strDate.contains("-"))
			tvDate.setText(TimeUtil.getCmsTopDate(strDate));
		else
			tvDate.setText(TimeUtil.getShowDate(strDate));
	}
	/**
	 * strRead is passed through AESUtils.decodeFromBase64String and suffixed with "阅读". Any
	 * exception from decoding or from setting the text is caught and printed, so the view keeps
	 * its previous text.
	 */
	public static void setNewsRead(TextView tvRead,String strRead){
		try {
			tvRead.setText(AESUtils.decodeFromBase64String(strRead) + "阅读");
			LogUtil.d("set read = " + tvRead.getText());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 设置新闻摘要
	 *
	 * @param bean
	 * @param tvDes
	 */
	public static void setNewsDes(NewsListBean bean, TextView tvDes, String strKey) {

		// Both null and empty descriptions hide the view. Otherwise the view is shown, and the
		// highlighting of the single search key is delegated to setColorKeyWord.
		if (bean.getNewsSearchDesc() != null && !TextUtils.equals(bean.getNewsSearchDesc(), "")) {
			tvDes.setVisibility(View.VISIBLE);
			NewsListUtil.setColorKeyWord(tvDes, bean.getNewsSearchDesc(), strKey);
		} else {
			tvDes.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置新闻摘要
	 *
	 * @param bean
	 * @param tvDes
	 */
	public static void setNewsDes(NewsListBean bean, TextView tvDes, List<String> strKey) {

		// Same as the single-key version, but every word in strKey is highlighted.
		if (bean.getNewsSearchDesc() != null && !TextUtils.equals(bean.getNewsSearchDesc(), "")) {
			tvDes.setVisibility(View.VISIBLE);
			NewsListUtil.setColorKeyWord(tvDes, bean.getNewsSearchDesc(), strKey);
		} else {
			tvDes.setVisibility(View.GONE);
		}
	}

	/**
	 * 专题选题标题图片跟随主题
	 *
	 * @param ivSet
	 */
	public static void setNewsSet(ImageView ivSet, String strFlag, Context ctx) {

		// Two flags are recognised. "topic" picks an iv_title_set variant and "list" picks a
		// newslist_shape variant for the stored theme color, which defaults to blue. A stored
		// value matching none of the five theme constants, or any other flag, leaves the
		// background unchanged.
		if ("topic".equals(strFlag)) {
			int tempColor = PreferencesUtil.getIntPreferences(ctx, "themeColor", Constants.THEME_COLOR_BLUE);
			if (tempColor == Constants.THEME_COLOR_BLUE) {
				ivSet.setBackgroundResource(R.mipmap.iv_title_set);
			} else if (tempColor == Constants.THEME_COLOR_RED) {
				ivSet.setBackgroundResource(R.mipmap.iv_title_set_hong);
			} else if (tempColor == Constants.THEME_COLOR_GREEN) {
				ivSet.setBackgroundResource(R.mipmap.iv_title_set_lv);
			} else if (tempColor == Constants.THEME_COLOR_QING) {
				ivSet.setBackgroundResource(R.mipmap.iv_title_set_qing);
			} else if (tempColor == Constants.THEME_COLOR_DEEP) {
				ivSet.setBackgroundResource(R.mipmap.iv_title_set_lan);
			}

		} else if ("list".equals(strFlag)) {
			int tempColor = PreferencesUtil.getIntPreferences(ctx, "themeColor", Constants.THEME_COLOR_BLUE);
			if (tempColor == Constants.THEME_COLOR_BLUE) {
				ivSet.setBackgroundResource(R.mipmap.newslist_shape);
			} else if (tempColor == Constants.THEME_COLOR_RED) {
				ivSet.setBackgroundResource(R.mipmap.newslist_shape_hong);
			} else if (tempColor == Constants.THEME_COLOR_GREEN) {
				ivSet.setBackgroundResource(R.mipmap.newslist_shape_lv);
			} else if (tempColor == Constants.THEME_COLOR_QING) {
				ivSet.setBackgroundResource(R.mipmap.newslist_shape_qing);
			} else if (tempColor == Constants.THEME_COLOR_DEEP) {
				ivSet.setBackgroundResource(R.mipmap.newslist_shape_lan);
			}
		}
	}

	/**
	 * Unlike setNewsSet, this keeps the existing background and only refills it, so ivSet's
	 * background must be a GradientDrawable. The "list" flag uses the _80 color variants of the
	 * same five themes, and an unknown theme or flag changes nothing.
	 */
	public static void setDetailSet(ImageView ivSet, String strFlag, Context ctx) {
		if ("topic".equals(strFlag)) {
			int tempColor = PreferencesUtil.getIntPreferences(ctx, "themeColor", Constants.THEME_COLOR_BLUE);

			if (tempColor == Constants.THEME_COLOR_BLUE) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_blue));
			} else if (tempColor == Constants.THEME_COLOR_RED) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_red));
			} else if (tempColor == Constants.THEME_COLOR_GREEN) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_green));
			} else if (tempColor == Constants.THEME_COLOR_QING) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_qing));
			} else if (tempColor == Constants.THEME_COLOR_DEEP) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_deep));
			}
			
		}
		

		if ("list".equals(strFlag)) {
			int tempColor = PreferencesUtil.getIntPreferences(ctx, "themeColor", Constants.THEME_COLOR_BLUE);

			if (tempColor == Constants.THEME_COLOR_BLUE) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_blue_80));
			} else if (tempColor == Constants.THEME_COLOR_RED) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_red_80));
			} else if (tempColor == Constants.THEME_COLOR_GREEN) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_green_80));
			} else if (tempColor == Constants.THEME_COLOR_QING) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_qing_80));
			} else if (tempColor == Constants.THEME_COLOR_DEEP) {
				GradientDrawable drawable = (GradientDrawable) ivSet.getBackground();
				drawable.setColor(ctx.getResources().getColor(R.color.theme_color_deep_80));
			}
		}
	}

	/**
	 * 设置收藏选择CheckBox
	 */
	public static void setCollectView(View view, final int position) {

		// Returns silently when the layout has no iv_selection. Otherwise the box is made visible
		// and gets a listener bound to the position passed at bind time.
		CheckBox checkBox = view.findViewById(R.id.iv_selection);
		if (checkBox == null) {
			return;
		}
		checkBox.setVisibility(View.VISIBLE);
		// Any later change of the checked state, whether from a tap or from a setChecked call
		// elsewhere, fires this listener. Each change posts a ClickNewsCollectEvent carrying the
		// position and the new checked value.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean b) {
				ClickNewsCollectEvent clickNewsCollectEvent = new ClickNewsCollectEvent(position, b);
				EventBus.getDefault().post(clickNewsCollectEvent);
			}
		});
	}

	/**
	 * 根据稿件类型直接跳转
	 *
	 * @param ctx
	 * @param bean
	 */
	public static void setNewsJump(final Context ctx, final NewsListBean bean) {

		// Opens the target immediately, with no canJump throttling. Branches are tested in order
		// and most return, but 23 and 20 fall through; no later test matches them, so each
		// showType reaches at most one branch. Types that match no branch do nothing.
		LogUtil.d("showtype = " + bean.getShowType());
		// showType == 12 跳转栏目详情
		if (bean.getShowType() == 12) {
			Intent intent;
			// Android 8.0 (API 26) 使用 ForFull 版本的界面
			if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
				intent = new Intent(ctx, ColumnDetailsForFullActivity.class);
			} else {
				intent = new Intent(ctx, ColumnDetailsActivity.class);
			}
			LogUtil.d("moreclassid = " + bean.getmMoreNewsClassId());
			intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
			intent.putExtra("videoClassName", bean.getTitle());
			// getListPicUrl().get(0) requires the bean to carry at least one list picture whenever
			// it takes a column or channel branch.
			intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
			intent.putExtra("shareUrl", bean.getShareUrl());
			IntentUtil.startIntent(ctx, intent);

			return;
		}
		//VR
		if (bean.getShowType() == 23) {
			Intent intent = new Intent(ctx, VRPlayerActivity.class);
			// The VR extras use keys built from VRPlayerActivity's simple class name plus the
			// suffixes "_TEXT", "_COLOR" and "_BG", so renaming that class changes every key.
			intent.putExtra(VRPlayerActivity.class.getSimpleName(), bean.getMedia());
			intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_TEXT", bean.getSummary());
			intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_COLOR", bean.getBgcolor());
			LogUtil.d("url =" + bean.getPicUrlByIndex(1));
			intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_BG", bean.getPicUrlByIndex(1));
			IntentUtil.startIntent(ctx, intent);
		}

		// showType == 21 跳转栏目详情
		if (bean.getShowType() == 21) {
			// Type 21 opens the same column-detail screen with the same extras as type 12.
			Intent intent;
			// Android 8.0 (API 26) 使用 ForFull 版本的界面
			if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
				intent = new Intent(ctx, ColumnDetailsForFullActivity.class);
			} else {
				intent = new Intent(ctx, ColumnDetailsActivity.class);
			}
			LogUtil.d("moreclassid = " + bean.getmMoreNewsClassId());
			intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
			intent.putExtra("videoClassName", bean.getTitle());
			intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
			intent.putExtra("shareUrl", bean.getShareUrl());
			IntentUtil.startIntent(ctx, intent);

			return;
		}
		// Type 20 opens the channel detail and, unlike the column branches, also passes the
		// description as "des".
		if (bean.getShowType() == 20) {
			Intent intent =new Intent(ctx, ChannelDetailsActivity.class);
			intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
			intent.putExtra("videoClassName", bean.getTitle());
			intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
			intent.putExtra("shareUrl", bean.getShareUrl());
			intent.putExtra("des", bean.getNewsDescription());
			IntentUtil.startIntent(ctx, intent);

		}
		if (bean.getShowType() == 11) {
			// Type 11 starts no activity. It posts a JumpEvent carrying the class id and title for
			// EventBus subscribers to act on.
			final JumpEvent jumpEvent = new JumpEvent();
			jumpEvent.id = bean.getmMoreNewsClassId();

			jumpEvent.name = bean.getTitle();

			EventBus.getDefault().post(jumpEvent);
			return;
		}
		// showType == 13 为专题
		if (bean.getShowType() == 13) {
			Intent intent = new Intent();
			intent.setClass(ctx, TopicNewsListActivity.class);
			intent.putExtra("topicid", "" + bean.getmMoreTopicClassId());
			intent.putExtra("topicname", bean.getTitle());
			// Type 13 takes its topic id from getmMoreTopicClassId, not from the news class id,
			// and marks the origin with fromMain "0".
			intent.putExtra("fromMain", "0");
			IntentUtil.startIntent(ctx, intent);
			return;
		}
		if (bean.getShowType() == 14) {
			// Type 14 builds a VideoBean from only the news id and class id, and lets that bean
			// produce the Intent.
			VideoBean videoBean = new VideoBean();
			videoBean.setId("" + bean.getId());
			videoBean.setmNewsCateId("" + bean.getmMoreNewsClassId());

			Intent intent = videoBean.getIntent(ctx);
			IntentUtil.startIntent(ctx, intent);
			return;
		}
		//切换底部标签页
		if (bean.getShowType() == 15) {
			// Type 15 switches the bottom tab by posting a TabEvent with getTabBarIndexId instead
			// of opening a screen.
			final TabEvent tabEvent = new TabEvent();
			tabEvent.id = bean.getTabBarIndexId();
			EventBus.getDefault().post(tabEvent);
			return;
		}

		// && binds tighter than ||, so the condition reads "1 to 4, or one of 101, 104, 18, 17".
		// All of these article types let the bean build its own Intent.
		if (bean.getShowType() > 0 && bean.getShowType() < 5
				|| bean.getShowType() == 101 || bean.getShowType() == 104 || bean.getShowType() == 18 || bean.getShowType() == 17
		) {
			Intent intent = bean.getIntent(ctx);
			// The bean is attached as "newsListBean" and the screen opens only when isSupport is
			// true; otherwise a toast is shown and nothing opens.
			if (bean.isSupport) {
				intent.putExtra("newsListBean", bean);
				IntentUtil.startIntent(ctx, intent);
			} else {
				ToastUtil.showToast("不支持的稿件类型！");
			}
			return;
		}
	}

	/**
	 * 根据稿件类型直接跳转并自动播放
	 *
	 * @param ctx
	 * @param bean
	 */
	public static void setNewsJump(final Context ctx, final NewsListBean bean, String play) {

		
		// Only the article types react to this variant; every other showType is ignored.
		if (bean.getShowType() > 0 && bean.getShowType() < 5
				|| bean.getShowType() == 101 || bean.getShowType() == 104 || bean.getShowType() == 18 || bean.getShowType() == 17
		) {
			Intent intent = bean.getIntent(ctx);
			// The "play" extra is added before the isSupport check, so it is present on every
			// Intent this variant starts.
			intent.putExtra("play", "play");
			if (bean.isSupport) {
				intent.putExtra("newsListBean", bean);
				IntentUtil.startIntent(ctx, intent);
			} else {
				ToastUtil.showToast("不支持的稿件类型！");
			}
			return;
		}
	}


	/**
	 * Shared by every click handler in this class. It starts at 0, so the first canJump call in a
	 * process always succeeds.
	 */
	private static long lastClickTime;
	//防止重复点击
	public static boolean canJump() {
		// A call succeeds only when more than 900 ms have passed since the last success. For
		// example, after a success at 10000 ms, a call at 10500 returns false and leaves
		// lastClickTime at 10000, and a call at 10901 returns true. Because the timestamp is
		// static, a tap on one item also blocks taps on any other item within that window.
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			return true;
		}
		return false;
	}

	/**
	 * Declared after canJump but usable there, because it is a compile-time constant.
	 */
	private static final int MIN_CLICK_DELAY_TIME = 900;

	/**
	 * 根据稿件类型设置点击跳转
	 *
	 * @param tvTitle
	 * @param bean
	 */
	public static void setNewsJump(final View tvTitle, final NewsListBean bean) {

		// Installs one click listener chosen by showType, and nothing opens until the view is
		// tapped. The first if/else-if handles 1–4 and 20, and the second chain handles 17/18,
		// 101, 11, 12/21, 7, 13, 14, 23 and 15. The two sets do not overlap, so at most one
		// listener is set per call.
		LogUtil.d(bean.getTitle() + "--" + bean.getShowType());
		if (bean.getShowType() > 0 && bean.getShowType() < 5) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LogUtil.d("title = " + bean.getTitle() + "----" + bean.getShowType());
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent = bean.getIntent(tvTitle.getContext());
					// isSupport is tested first, so tapping an unsupported bean never uses up the
					// canJump window.
					if (bean.isSupport && canJump()) {
						if (bean.getShowType() == 6){
							intent.putExtra("play", "play");
						}
						intent.putExtra("newsListBean", bean);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					} else {
						ToastUtil.showToast("不支持的稿件类型！");
					}
					return;
				}
			});
		} else if (bean.getShowType() == 20) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent =new Intent(tvTitle.getContext(), ChannelDetailsActivity.class);
					intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
					intent.putExtra("videoClassName", bean.getTitle());
					intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
					intent.putExtra("shareUrl", bean.getShareUrl());
					intent.putExtra("des", bean.getNewsDescription());
					IntentUtil.startIntent(tvTitle.getContext(), intent);
				}
			});
		}

		//  18，17,独家，本地新闻打开类型不同
		if (bean.getShowType() == 17 || bean.getShowType() == 18) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent = bean.getIntent(tvTitle.getContext());
					if (bean.isSupport && canJump()) {
						intent.putExtra("newsListBean", bean);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
					return;
				}
			});
		} else if (bean.getShowType() == 101) {

			// For type 101 the request id is stored when the listener is bound, not inside
			// onClick.
			if (null != bean.getRequestId()) {
				ProjectApplication.setRecRequestid(bean.getRequestId());
			} else {
				ProjectApplication.setRecRequestid("");
			}

			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LogUtil.d("click view");
					Intent intent = bean.getIntent(tvTitle.getContext());
					if (bean.isSupport && canJump()) {
						intent.putExtra("newsListBean", bean);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		} else if (bean.getShowType() == 11) {

			// Type 11 also stores the request id at bind time; its tap only posts a JumpEvent and
			// has no throttle.
			if (null != bean.getRequestId()) {
				ProjectApplication.setRecRequestid(bean.getRequestId());
			} else {
				ProjectApplication.setRecRequestid("");
			}

			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtil.d("beanid  = " + bean.getmMoreNewsClassId());
					final JumpEvent jumpEvent = new JumpEvent();
					jumpEvent.id = bean.getmMoreNewsClassId();

					jumpEvent.name = bean.getTitle();
					EventBus.getDefault().post(jumpEvent);
					return;

				}
			});
		} else if (bean.getShowType() == 12 || bean.getShowType() == 21) {
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Here canJump gates the whole handler, so a throttled tap does not even
					// update the stored request id.
					if (canJump()) {
						//记录推荐请求标识
						if (null != bean.getRequestId()) {
							ProjectApplication.setRecRequestid(bean.getRequestId());
						} else {
							ProjectApplication.setRecRequestid("");
						}
						Intent intent;
						// Android 8.0 (API 26) 使用 ForFull 版本的界面
						if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
							intent = new Intent(tvTitle.getContext(), ColumnDetailsForFullActivity.class);
						} else {
							intent = new Intent(tvTitle.getContext(), ColumnDetailsActivity.class);
						}
						intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
						intent.putExtra("videoClassName", bean.getTitle());
						intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
						intent.putExtra("shareUrl", bean.getShareUrl());
						IntentUtil.startIntent(tvTitle.getContext(), intent);

					}
				}
			});
		}//关注
		else if (bean.getShowType() == 7) {
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}

					Intent intent = new Intent();
					// Builds the detail Intent by hand instead of using bean.getIntent. It passes
					// listType 7, the fragment name in "frg" and isSub from getMediaIsSubscribe,
					// and it is not throttled. String.valueOf turns a null outUrl or shareUrl into
					// the text "null".
					if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
						intent.setClass(tvTitle.getContext(), NewsDetailForFullActivity.class);
					} else {
						intent.setClass(tvTitle.getContext(), NewsDetailActivity.class);
					}
					intent.putExtra("frg", NewsSubDetailNewFragment.class.getSimpleName());
					//将listType属性传为数据类型7
					intent.putExtra("listType", 7);
					intent.putExtra("newsId", String.valueOf(bean.getId()));
					intent.putExtra("url", String.valueOf(bean.getOutUrl()));
					intent.putExtra("shareUrl", String.valueOf(bean.getShareUrl()));
					intent.putExtra("newsId", String.valueOf(bean.getId()));
					//区分订阅和关注
					intent.putExtra("isSub", String.valueOf(bean.getMediaIsSubscribe()));
					IntentUtil.startIntent(tvTitle.getContext(), intent);
				}
			});
		}//专题
		else if (bean.getShowType() == 13) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					// Unlike 12/21, the request id is stored before the throttle check, so even a
					// throttled tap updates it.
					if (canJump()) {
						Intent intent = new Intent();
						intent.setClass(tvTitle.getContext(), TopicNewsListActivity.class);
						intent.putExtra("topicid", "" + bean.getmMoreTopicClassId());
						intent.putExtra("topicname", bean.getTitle());
						intent.putExtra("fromMain", "0");
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		}
		else if (bean.getShowType() == 14) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}

					// The video screen opens only when canJump allows it; the VideoBean carries
					// just the two ids.
					if (canJump()) {

						VideoBean videoBean = new VideoBean();
						videoBean.setId("" + bean.getId());
						videoBean.setmNewsCateId("" + bean.getmMoreNewsClassId());
						Intent intent = videoBean.getIntent(tvTitle.getContext());

						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		} else if (bean.getShowType() == 23) {
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					// VR reads the second list picture as background, or "" when there is none.
					// This branch is not throttled by canJump.
					Intent intent = new Intent(tvTitle.getContext(), VRPlayerActivity.class);
					intent.putExtra(VRPlayerActivity.class.getSimpleName(), bean.getMedia());
					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_TEXT", bean.getSummary());
					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_COLOR", bean.getBgcolor());

					LogUtil.d("url =" + bean.getPicUrlByIndex(1));

					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_BG", bean.getPicUrlByIndex(1));
					IntentUtil.startIntent(tvTitle.getContext(), intent);
				}
			});
		}//切换底部标签页
		else if (bean.getShowType() == 15) {
			// Type 15 needs no throttle because it only posts a TabEvent carrying the tab index.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					final TabEvent tabEvent = new TabEvent();
					tabEvent.id = bean.getTabBarIndexId();
					EventBus.getDefault().post(tabEvent);
					return;
				}
			});
		}

	}
	/**
	 * 根据稿件类型设置点击跳转，并附带搜索或首页的数据统计标识
	 * @param tvTitle
	 * @param bean
	 */
	public static void setNewsJumpWithSearchOrHome(final View tvTitle, final NewsListBean bean, String search, String home) {

		// Performs the same dispatch as setNewsJump(View, NewsListBean) and adds type 104 to the
		// article branch plus types 105, 40/27 and 41. Every Intent it builds also carries search
		// and home as "staticsSearch" and "staticsHome".
		LogUtil.d(bean.getTitle() + "--" + bean.getShowType());
		// The article branch here includes 104, so a 104 bean gets a listener here but none from
		// setNewsJump(View, NewsListBean).
		if ((bean.getShowType() > 0 && bean.getShowType() < 5)||bean.getShowType() == 104) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LogUtil.d("title = " + bean.getTitle() + "----" + bean.getShowType());
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					// isSupport is tested before canJump, so unsupported beans never use up the
					// throttle window.
					Intent intent = bean.getIntent(tvTitle.getContext());
					if (bean.isSupport && canJump()) {
						if (bean.getShowType() == 6){
							intent.putExtra("play", "play");
						}
						intent.putExtra("newsListBean", bean);
						//统计首页跳转标识和搜索界面跳转标识
						intent.putExtra("staticsSearch", search);
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					} else {
						ToastUtil.showToast("不支持的稿件类型！");
					}
					return;
				}
			});
		} else if (bean.getShowType() == 20) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent =new Intent(tvTitle.getContext(), ChannelDetailsActivity.class);
					intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
					intent.putExtra("videoClassName", bean.getTitle());
					intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
					intent.putExtra("shareUrl", bean.getShareUrl());
					intent.putExtra("des", bean.getNewsDescription());
					//点击统计
					intent.putExtra("staticsSearch", search);
					intent.putExtra("staticsHome", home);
					IntentUtil.startIntent(tvTitle.getContext(), intent);
				}
			});
		}

		//  18，17,独家，本地新闻打开类型不同
		if (bean.getShowType() == 17 || bean.getShowType() == 18) {
			// Types 17 and 18 behave as in setNewsJump(View, …), with the two statistics extras
			// added.
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent = bean.getIntent(tvTitle.getContext());
					if (bean.isSupport && canJump()) {
						intent.putExtra("newsListBean", bean);
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", search);
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
					return;
				}
			});
		} else if (bean.getShowType() == 101) {

			// As in the other variant, the request id for 101 is stored at bind time rather than
			// on tap.
			if (null != bean.getRequestId()) {
				ProjectApplication.setRecRequestid(bean.getRequestId());
			} else {
				ProjectApplication.setRecRequestid("");
			}

			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LogUtil.d("click view");
					Intent intent = bean.getIntent(tvTitle.getContext());
					if (bean.isSupport && canJump()) {
						intent.putExtra("newsListBean", bean);
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", search);
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		} else if (bean.getShowType() == 11) {

			// Type 11 posts a JumpEvent and carries no statistics extras, because it starts no
			// activity.
			if (null != bean.getRequestId()) {
				ProjectApplication.setRecRequestid(bean.getRequestId());
			} else {
				ProjectApplication.setRecRequestid("");
			}

			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtil.d("beanid  = " + bean.getmMoreNewsClassId());
					final JumpEvent jumpEvent = new JumpEvent();
					jumpEvent.id = bean.getmMoreNewsClassId();

					jumpEvent.name = bean.getTitle();
					EventBus.getDefault().post(jumpEvent);
					return;

				}
			});
		} else if(bean.getShowType() == 105) {//个人跳转话题
			// Type 105 also stores the request id at bind time.
			if (null != bean.getRequestId()) {
				ProjectApplication.setRecRequestid(bean.getRequestId());
			} else {
				ProjectApplication.setRecRequestid("");
			}

			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtil.d("beanid  = " + bean.getmMoreNewsClassId());
					// The JumpEvent here only holds the id and title and is not posted. The topic
					// list opens with mMoreNewsClassId as "topicid", not mMoreTopicClassId as in
					// type 13, and with fromMain "11".
					JumpEvent jumpEvent = new JumpEvent();
					jumpEvent.id = bean.getmMoreNewsClassId();
					jumpEvent.name = bean.getTitle();
					Intent intent = new Intent();
					intent.setClass(tvTitle.getContext(), TopicNewsListActivity.class);
					intent.putExtra("topicid", "" + jumpEvent.id);
					intent.putExtra("topicname", jumpEvent.name);
					intent.putExtra("fromMain", "11");
					IntentUtil.startIntent(tvTitle.getContext(), intent);
				}
			});
		}else if (bean.getShowType() == 12 || bean.getShowType() == 21) {
			// Types 12 and 21 are throttled before anything else, including the request-id update.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (canJump()) {
						//记录推荐请求标识
						if (null != bean.getRequestId()) {
							ProjectApplication.setRecRequestid(bean.getRequestId());
						} else {
							ProjectApplication.setRecRequestid("");
						}
						Intent intent;
						// Android 8.0 (API 26) 使用 ForFull 版本的界面
						if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
							intent = new Intent(tvTitle.getContext(), ColumnDetailsForFullActivity.class);
						} else {
							intent = new Intent(tvTitle.getContext(), ColumnDetailsActivity.class);
						}
						intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
						intent.putExtra("videoClassName", bean.getTitle());
						intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
						intent.putExtra("shareUrl", bean.getShareUrl());
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", search);
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);

					}
				}
			});
		}//关注
		else if (bean.getShowType() == 7) {
			// Type 7 builds the detail Intent by hand as in setNewsJump(View, …), adds the
			// statistics extras and is not throttled.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}

					Intent intent = new Intent();
					if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
						intent.setClass(tvTitle.getContext(), NewsDetailForFullActivity.class);
					} else {
						intent.setClass(tvTitle.getContext(), NewsDetailActivity.class);
					}
					intent.putExtra("frg", NewsSubDetailNewFragment.class.getSimpleName());
					//将listType属性传为数据类型7
					intent.putExtra("listType", 7);
					intent.putExtra("newsId", String.valueOf(bean.getId()));
					intent.putExtra("url", String.valueOf(bean.getOutUrl()));
					intent.putExtra("shareUrl", String.valueOf(bean.getShareUrl()));
					intent.putExtra("newsId", String.valueOf(bean.getId()));
					//区分订阅和关注
					intent.putExtra("isSub", String.valueOf(bean.getMediaIsSubscribe()));
					//统计搜索界面或者首页的跳转标识
					intent.putExtra("staticsSearch", search);
					intent.putExtra("staticsHome", home);
					IntentUtil.startIntent(tvTitle.getContext(), intent);
				}
			});
		}//专题
		else if (bean.getShowType() == 13) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					// The request id is already stored before this throttle check.
					if (canJump()) {
						Intent intent = new Intent();
						intent.setClass(tvTitle.getContext(), TopicNewsListActivity.class);
						intent.putExtra("topicid", "" + bean.getmMoreTopicClassId());
						intent.putExtra("topicname", bean.getTitle());
						intent.putExtra("fromMain", "0");
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", search);
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		}
		else if (bean.getShowType() == 14) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}

					// VideoBean.getIntent builds the Intent, and the statistics extras are added
					// to it before starting.
					if (canJump()) {

						VideoBean videoBean = new VideoBean();
						videoBean.setId("" + bean.getId());
						videoBean.setmNewsCateId("" + bean.getmMoreNewsClassId());
						Intent intent = videoBean.getIntent(tvTitle.getContext());
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", search);
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		} else if (bean.getShowType() == 23) {
			// The VR branch here does carry the statistics extras and, like the other VR branches,
			// is not throttled.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent = new Intent(tvTitle.getContext(), VRPlayerActivity.class);
					intent.putExtra(VRPlayerActivity.class.getSimpleName(), bean.getMedia());
					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_TEXT", bean.getSummary());
					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_COLOR", bean.getBgcolor());

					LogUtil.d("url =" + bean.getPicUrlByIndex(1));

					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_BG", bean.getPicUrlByIndex(1));
					//统计搜索界面或者首页的跳转标识
					intent.putExtra("staticsSearch", search);
					intent.putExtra("staticsHome", home);
					IntentUtil.startIntent(tvTitle.getContext(), intent);

				}
			});
		} else if (bean.getShowType() == 15) {//切换底部标签页
			// Type 15 posts a TabEvent and starts nothing, so no statistics extras apply.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					final TabEvent tabEvent = new TabEvent();
					tabEvent.id = bean.getTabBarIndexId();
					EventBus.getDefault().post(tabEvent);
					return;
				}
			});
		} else if (bean.getShowType() == 40 || bean.getShowType() == 27) {
			// Types 40 and 27 open the hot-issue screen. They do not touch the request id and are
			// not throttled.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a logged-in user, the tap shows a toast, opens LoginActivity and
					// returns, so after logging in the user has to tap again.
					if (null == ProjectApplication.getCurrentUser()) {
						ToastUtil.showToast("登录账号,体验更多功能");
						IntentUtil.startIntent(tvTitle.getContext(), LoginActivity.class);
						return;
					}
					// A topic is passed only when topicId > 0 and the name is non-empty. For
					// example, topicId 5 with an empty name opens HotIssueActivity with no extras.
					if (bean.getTopicId() > 0 && bean.getTopicName() != null && bean.getTopicName().length() > 0) {
						IntentUtil.startIntent(tvTitle.getContext(), new Intent(tvTitle.getContext(), HotIssueActivity.class).
								putExtra("topicId", bean.getTopicId()).
								putExtra("topicName", bean.getTopicName()).
								putExtra("objButtonSwtich", bean.getObjButtonHidden()).
										putExtra("topicButtonSwtich", bean.getTopicButtonHidden()));
					} else {
						IntentUtil.startIntent(tvTitle.getContext(), HotIssueActivity.class);
					}

				}
			});
		} else if (bean.getShowType() == 41) {
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Type 41 uses the same login gate before opening the user's own issues.
					if (null == ProjectApplication.getCurrentUser()) {
						ToastUtil.showToast("登录账号,体验更多功能");
						IntentUtil.startIntent(tvTitle.getContext(), LoginActivity.class);
						return;
					}
					IntentUtil.startIntent(tvTitle.getContext(), MyIssueActivity.class);
				}
			});
		}
	}

	/**
	 * 根据稿件类型直接跳转，并附带搜索或首页的数据统计标识：
	 * 与 setNewsJumpWithSearchOrHome 同样的分类跳转，不绑定监听而是立即执行一次。
	 */
	public static void JumpWithSearchOrHome(Context mContext, NewsListBean newsListBean, String kewords, String source) {
		// Runs the tap path once: setNewsJumpWithSearchOrHome binds a listener to a throwaway View
		// created from mContext, and performClick invokes that listener synchronously.
		// getContext() on this View returns mContext, so every Intent is started from it. A type
		// with no listener does nothing, bind-time request-id storage still happens, and canJump
		// still applies.
		View view = new View(mContext);
		setNewsJumpWithSearchOrHome(view, newsListBean, kewords, source);
		view.performClick();
	}

	/**
	 * 根据稿件类型设置点击跳转，并上报首页轮播图点击统计
	 * @param tvTitle
	 * @param bean
	 */
	public static void setNewsJumpWithStatics(final View tvTitle, final NewsListBean bean,String home) {

		// Uses the same type dispatch as setNewsJump(View, NewsListBean). Each listener first
		// reports a home-banner click through SmcicUtil.bannerClick. Every Intent it builds except
		// the VR one gets "staticsSearch" set to "" and "staticsHome" set to home.
		LogUtil.d(bean.getTitle() + "--" + bean.getShowType());
		if (bean.getShowType() > 0 && bean.getShowType() < 5) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					LogUtil.d("title = " + bean.getTitle() + "----" + bean.getShowType());
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent = bean.getIntent(tvTitle.getContext());
					if (bean.isSupport && canJump()) {
						if (bean.getShowType() == 6){
							intent.putExtra("play", "play");
						}
						intent.putExtra("newsListBean", bean);
						//统计首页跳转标识和搜索界面跳转标识
						intent.putExtra("staticsSearch", "");
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					} else {
						ToastUtil.showToast("不支持的稿件类型！");
					}
					return;
				}
			});
		} else if (bean.getShowType() == 20) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent =new Intent(tvTitle.getContext(), ChannelDetailsActivity.class);
					intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
					intent.putExtra("videoClassName", bean.getTitle());
					intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
					intent.putExtra("shareUrl", bean.getShareUrl());
					intent.putExtra("des", bean.getNewsDescription());
					//统计搜索界面或者首页的跳转标识
					intent.putExtra("staticsSearch", "");
					intent.putExtra("staticsHome", home);
					IntentUtil.startIntent(tvTitle.getContext(), intent);
				}
			});
		}

		//  18，17,独家，本地新闻打开类型不同
		if (bean.getShowType() == 17 || bean.getShowType() == 18) {
			// Types 17 and 18 report the click, then open the bean's own Intent only when it is
			// supported and not throttled.
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent = bean.getIntent(tvTitle.getContext());
					if (bean.isSupport && canJump()) {
						intent.putExtra("newsListBean", bean);
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", "");
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
					return;
				}
			});
		} else if (bean.getShowType() == 101) {

			// For 101 the request id is again stored at bind time, while the banner report happens
			// on each tap.
			if (null != bean.getRequestId()) {
				ProjectApplication.setRecRequestid(bean.getRequestId());
			} else {
				ProjectApplication.setRecRequestid("");
			}

			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					LogUtil.d("click view");
					Intent intent = bean.getIntent(tvTitle.getContext());
					if (bean.isSupport && canJump()) {
						intent.putExtra("newsListBean", bean);
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", "");
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		} else if (bean.getShowType() == 11) {

			if (null != bean.getRequestId()) {
				ProjectApplication.setRecRequestid(bean.getRequestId());
			} else {
				ProjectApplication.setRecRequestid("");
			}

			// Type 11 reports the click and then posts a JumpEvent instead of opening a screen.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					LogUtil.d("beanid  = " + bean.getmMoreNewsClassId());
					final JumpEvent jumpEvent = new JumpEvent();
					jumpEvent.id = bean.getmMoreNewsClassId();

					jumpEvent.name = bean.getTitle();
					EventBus.getDefault().post(jumpEvent);
					return;

				}
			});
		} else if (bean.getShowType() == 12 || bean.getShowType() == 21) {
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					if (canJump()) {
						//记录推荐请求标识
						if (null != bean.getRequestId()) {
							ProjectApplication.setRecRequestid(bean.getRequestId());
						} else {
							ProjectApplication.setRecRequestid("");
						}
						Intent intent;
						// Android 8.0 (API 26) 使用 ForFull 版本的界面
						if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
							intent = new Intent(tvTitle.getContext(), ColumnDetailsForFullActivity.class);
						} else {
							intent = new Intent(tvTitle.getContext(), ColumnDetailsActivity.class);
						}
						intent.putExtra("id", String.valueOf(bean.getmMoreNewsClassId()));
						intent.putExtra("videoClassName", bean.getTitle());
						intent.putExtra("videoClassImage", bean.getListPicUrl().get(0));
						intent.putExtra("shareUrl", bean.getShareUrl());
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", "");
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);

					}
				}
			});
		}//关注
		else if (bean.getShowType() == 7) {
			// Type 7 is not throttled, so each tap both reports and opens the detail screen.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}

					Intent intent = new Intent();
					if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
						intent.setClass(tvTitle.getContext(), NewsDetailForFullActivity.class);
					} else {
						intent.setClass(tvTitle.getContext(), NewsDetailActivity.class);
					}
					intent.putExtra("frg", NewsSubDetailNewFragment.class.getSimpleName());
					//将listType属性传为数据类型7
					intent.putExtra("listType", 7);
					intent.putExtra("newsId", String.valueOf(bean.getId()));
					intent.putExtra("url", String.valueOf(bean.getOutUrl()));
					intent.putExtra("shareUrl", String.valueOf(bean.getShareUrl()));
					intent.putExtra("newsId", String.valueOf(bean.getId()));
					//区分订阅和关注
					intent.putExtra("isSub", String.valueOf(bean.getMediaIsSubscribe()));
					//统计搜索界面或者首页的跳转标识
					intent.putExtra("staticsSearch", "");
					intent.putExtra("staticsHome", home);

					IntentUtil.startIntent(tvTitle.getContext(), intent);
				}
			});
		}//专题
		else if (bean.getShowType() == 13) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					// The report above has already been sent when this throttle check runs.
					if (canJump()) {
						Intent intent = new Intent();
						intent.setClass(tvTitle.getContext(), TopicNewsListActivity.class);
						intent.putExtra("topicid", "" + bean.getmMoreTopicClassId());
						intent.putExtra("topicname", bean.getTitle());
						intent.putExtra("fromMain", "0");
						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", "");
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		}
		else if (bean.getShowType() == 14) {
			tvTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}

					if (canJump()) {

						VideoBean videoBean = new VideoBean();
						videoBean.setId("" + bean.getId());
						videoBean.setmNewsCateId("" + bean.getmMoreNewsClassId());

						Intent intent = videoBean.getIntent(tvTitle.getContext());

						//统计搜索界面或者首页的跳转标识
						intent.putExtra("staticsSearch", "");
						intent.putExtra("staticsHome", home);
						IntentUtil.startIntent(tvTitle.getContext(), intent);
					}
				}
			});
		} else if (bean.getShowType() == 23) {
			// The VR Intent built here carries no statistics extras.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					Intent intent = new Intent(tvTitle.getContext(), VRPlayerActivity.class);
					intent.putExtra(VRPlayerActivity.class.getSimpleName(), bean.getMedia());
					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_TEXT", bean.getSummary());
					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_COLOR", bean.getBgcolor());

					LogUtil.d("url =" + bean.getPicUrlByIndex(1));

					intent.putExtra(VRPlayerActivity.class.getSimpleName() + "_BG", bean.getPicUrlByIndex(1));
					IntentUtil.startIntent(tvTitle.getContext(), intent);

				}
			});
		}//切换底部标签页
		else if (bean.getShowType() == 15) {
			// Type 15 reports the click, then posts a TabEvent with the tab index.
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//首页广告点击统计
					SmcicUtil.bannerClick("首页","首页轮播图",bean.getTitle(),bean.getId()+"",bean.getShareUrl(),0);
					//记录推荐请求标识
					if (null != bean.getRequestId()) {
						ProjectApplication.setRecRequestid(bean.getRequestId());
					} else {
						ProjectApplication.setRecRequestid("");
					}
					final TabEvent tabEvent = new TabEvent();
					tabEvent.id = bean.getTabBarIndexId();
					EventBus.getDefault().post(tabEvent);
					return;
				}
			});
		}
	}

	/**
	 * Both close buttons report to the same clickListener with the position passed at bind time,
	 * so the listener can tell them apart only by the View it receives. Each button's visibility
	 * follows bean.isShowLose().
	 */
	public static void setLoseListener(View convertView, final NewsListBean bean, final int position, final OnCustomClickListener clickListener) {
		ImageView ivLose = convertView.findViewById(R.id.iv_lose);
		if (ivLose != null) {
			ivLose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onCustomerListener(v,position);
				}
			});
			ivLose.setVisibility(bean.isShowLose() ? ImageView.VISIBLE : ImageView.GONE);
		}

        // 关注关闭
        ImageView ivLose2 = convertView.findViewById(R.id.iv_lose_2);
        if (ivLose2 != null) {
            ivLose2.setVisibility(bean.isShowLose() ? ImageView.VISIBLE : ImageView.GONE);
            ivLose2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onCustomerListener(v,position);
				}
			});
        }

		// The count is written only when the view exists and isShowCommentNum is true; for
		// example, 12 comments shows "12评". Otherwise the view is not touched.
		TextView commentNum = convertView.findViewById(R.id.tv_comment_num);
		if (commentNum != null && bean.isShowCommentNum()) {
			commentNum.setText(bean.getNewsCommentNum() + "评");
		}
	}
}
