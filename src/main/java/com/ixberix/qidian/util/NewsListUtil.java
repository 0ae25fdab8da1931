/*
 * Binds news-list rows and routes taps on them. It sets label text and tag icons from mark codes,
 * colors search keywords with the theme color, applies the title font size and theme-dependent
 * backgrounds, and picks a target screen from each item's showType. NEWS_MARK and NEWS_MARKs are
 * the lookup tables behind the labels and icons; the static block fills them when the class loads.
 * setNewsJumpWithSearchOrHome and setNewsJumpWithStatics attach click listeners that dispatch on
 * showType, while JumpWithSearchOrHome runs the same kind of dispatch at once from a Context. Many
 * branches write the detail URL, request id or tv id into static ProjectApplication fields before
 * starting the target, and debounce through the shared lastClickTime that canJump checks.
 */
package com.ixberix.qidian.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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

import com.ixberix.cnwest.R;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.bean.VideoBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.eventbus.ClickNewsCollectEvent;
import com.ixberix.qidian.eventbus.JumpEvent;
import com.ixberix.qidian.eventbus.TabEvent;
import com.ixberix.qidian.module.home.issue.PublishActivity;
import com.ixberix.qidian.module.home.news.detail.NewsDetailForFullActivity;
import com.ixberix.qidian.module.home.news.detail.NewsSubDetailNewFragment;
import com.ixberix.qidian.module.home.news.hotphone.NewsOutDetailActivity;
import com.ixberix.qidian.module.home.topic.TopicNewsListActivity;
import com.ixberix.qidian.module.hotline.issue.HotIssueActivity;
import com.ixberix.qidian.module.hotline.issue.HotIssueNewActivity;
import com.ixberix.qidian.module.hotline.issue.HotIssueVideoActivity;
import com.ixberix.qidian.module.hotline.mine.MyIssueActivity;
import com.ixberix.qidian.module.media.MediaActivity;
import com.ixberix.qidian.module.media.channel.detail.ChannelDetailsActivity;
import com.ixberix.qidian.module.media.column.column_details.ColumnDetailsActivity;
import com.ixberix.qidian.module.media.column.column_details.ColumnDetailsForFullActivity;
import com.ixberix.qidian.module.media.vr.VRPlayerActivity;
import com.ixberix.qidian.module.mine.detail.ArtDetailsActivity;
import com.ixberix.qidian.module.mine.jifen.JiFenMainActivity;
import com.ixberix.qidian.module.mine.usercenter.LoginActivity;
import com.ixberix.qidian.module.subscription.submatrix.SubscriptionMatrixActivity;
import com.ixberix.qidian.tiktok.TikTokActivity;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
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

/**
 * Every member is static, so the mutable fields GLOBAL_TEXT_SIZE, timeMap and lastClickTime are
 * one shared copy for the whole process, seen by every screen that calls in.
 */
public class NewsListUtil {
    /**
     * Label text for each mark code, read by setNewsTopMark and initStateView. The static block
     * fills it with codes 1 to 6 and 101 (pinned 置顶, latest 最新, ad 广告, feature 专题, picture-text
     * 图文, live video 视频直播, recommended 推荐). A code with no entry here hides the label.
     */
    private static final Map<Integer, String> NEWS_MARK = new HashMap<>();
    /**
     * Tag icon resource for each tag code, used by both list-based setNewsListMark overloads. It
     * is assigned once in the static block, with keys 1 to 4 and 6 to 29; code 5 has no entry.
     */
    private static final Map<Integer, Integer> NEWS_MARKs;

    /**
     * Title sizes that switchNewsTitleTextSize picks from; TextView.setTextSize(float) reads them
     * as sp.
     */
    public static final float DEFAULT_TEXT_SIZE = 16.0f;
    public static final float SMALL_TEXT_SIZE = 14.0f;
    public static final float MIDDLE_TEXT_SIZE = 18.0f;
    public static final float BIG_TEXT_SIZE = 20.0f;

    /**
     * Starts at 0f, the Java default for a float field, and keeps that value until
     * switchNewsTitleTextSize matches one of its four labels, so setNewsTitleTextSize run earlier
     * sets a size of zero.
     */
    public static float GLOBAL_TEXT_SIZE;

    /**
     * Raw map from a news id string to a play-time string, written by setNewsVideoPlayTime and
     * read by getPlayTime. Nothing in this class removes entries, so values last as long as the
     * process.
     */
    public static Map timeMap = new HashMap();

    /**
     * Time in milliseconds of the last tap that canJump let through. Every caller shares it, so
     * one accepted tap on any row blocks taps on every row for MIN_CLICK_DELAY_TIME.
     */
    private static long lastClickTime;
    /**
     * Debounce window in milliseconds; canJump needs strictly more than this since the last
     * accepted tap.
     */
    private static final int MIN_CLICK_DELAY_TIME = 900;
    /**
     * Mark codes used as keys in NEWS_MARK and NEWS_MARKs and compared by setNewsTopMark and
     * initStateView.
     */
    private static final int MARK_SET_TOP = 1;
    private static final int MARK_LATEST = 2;
    private static final int MARK_AD = 3;
    private static final int MARK_SEMINAR = 4;
    private static final int MARK_PIC = 5;
    private static final int MARK_LIVE_VIDEO = 6;
    private static final int MARK_RECOMMEND = 101;

    /**
     * 新闻列表标记
     */
    public static void setNewsListMark(View view, int mark) {
        // Rows whose layout has no tv_state view are skipped without error, so this can be called
        // on every row type.
        Context context = view.getContext();
        TextView tvState = view.findViewById(R.id.tv_state);
        if (tvState != null) {
            NewsListUtil.initStateView(mark, context, tvState);
        }
    }

    /**
     * Shows up to three tag icons in iv_label_1..3. The view must contain all three ids, since
     * they are used without null checks. Example: tags [1, 10] show R.mipmap.iv_label_zhiding and
     * R.mipmap.iv_label_h5 in the first two slots and hide the third.
     */
    public static void setNewsListMark(View view, List tags) {
        View iv_label_1 = view.findViewById(R.id.iv_label_1);
        View iv_label_2 = view.findViewById(R.id.iv_label_2);
        View iv_label_3 = view.findViewById(R.id.iv_label_3);
        // A null or empty list hides all three icons, which clears icons left on a recycled row by
        // its previous item.
        if (tags != null && tags.size() > 0) {
            // Visibility follows the count. For more than three tags none of these three checks
            // matches, so the views keep the visibility they already had.
            if (tags.size() == 1) {
                iv_label_1.setVisibility(View.VISIBLE);
                iv_label_2.setVisibility(View.GONE);
                iv_label_3.setVisibility(View.GONE);
            }
            if (tags.size() == 2) {
                iv_label_1.setVisibility(View.VISIBLE);
                iv_label_2.setVisibility(View.VISIBLE);
                iv_label_3.setVisibility(View.GONE);
            }
            if (tags.size() == 3) {
                iv_label_1.setVisibility(View.VISIBLE);
                iv_label_2.setVisibility(View.VISIBLE);
                iv_label_3.setVisibility(View.VISIBLE);
            }
            // Only indices 0 to 2 draw anything. Each tag must be an Integer key of NEWS_MARKs: a
            // missing key returns null, and unboxing that null to int for setImageResource throws
            // NullPointerException.
            for (int i = 0; i < tags.size(); i++) {
                if (i == 0) {
                    ImageView iv1 = (ImageView) iv_label_1;
                    iv1.setImageResource(NEWS_MARKs.get(tags.get(0)));
                }
                if (i == 1) {
                    ImageView iv2 = (ImageView) iv_label_2;
                    iv2.setImageResource(NEWS_MARKs.get(tags.get(1)));
                }
                if (i == 2) {
                    ImageView iv3 = (ImageView) iv_label_3;
                    iv3.setImageResource(NEWS_MARKs.get(tags.get(2)));
                }
            }
        } else {
            iv_label_1.setVisibility(View.GONE);
            iv_label_2.setVisibility(View.GONE);
            iv_label_3.setVisibility(View.GONE);
        }
    }

    /**
     * Same count and lookup rules as the ImageView variant above, for the iv_label_2_1..3 views.
     * The icon is set as the view background instead of the image source, so it is stretched to
     * the view's bounds.
     */
    public static void setNewsListMark2(View view, List tags) {
        View iv_label_1 = view.findViewById(R.id.iv_label_2_1);
        View iv_label_2 = view.findViewById(R.id.iv_label_2_2);
        View iv_label_3 = view.findViewById(R.id.iv_label_2_3);
        if (tags != null && tags.size() > 0) {
            if (tags.size() == 1) {
                iv_label_1.setVisibility(View.VISIBLE);
                iv_label_2.setVisibility(View.GONE);
                iv_label_3.setVisibility(View.GONE);
            }
            if (tags.size() == 2) {
                iv_label_1.setVisibility(View.VISIBLE);
                iv_label_2.setVisibility(View.VISIBLE);
                iv_label_3.setVisibility(View.GONE);
            }
            if (tags.size() == 3) {
                iv_label_1.setVisibility(View.VISIBLE);
                iv_label_2.setVisibility(View.VISIBLE);
                iv_label_3.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < tags.size(); i++) {
                // Tags must be keys of NEWS_MARKs here too; a null lookup fails when unboxed for
                // setBackgroundResource.
                if (i == 0) {
                    iv_label_1.setBackgroundResource(NEWS_MARKs.get(tags.get(0)));
                }
                if (i == 1) {
                    iv_label_2.setBackgroundResource(NEWS_MARKs.get(tags.get(1)));
                }
                if (i == 2) {
                    iv_label_3.setBackgroundResource(NEWS_MARKs.get(tags.get(2)));
                }
            }
        } else {
            iv_label_1.setVisibility(View.GONE);
            iv_label_2.setVisibility(View.GONE);
            iv_label_3.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a status code to a caption and icon. Each range is tested on its own, and a status
     * outside all of them (for example 210) leaves both views unchanged. On a recycled row that
     * means the previous item's text and icon stay visible.
     */
    public static void setNewsState(TextView state, ImageView iv_state, int status, int readCount) {
        if (status >= 201 && status <= 205) {
            state.setText("已受理");
            iv_state.setBackgroundResource(R.mipmap.iv_shouli_iv);
        }
        if (status >= 211 && status <= 215) {
            state.setText("已转交");
            iv_state.setBackgroundResource(R.mipmap.iv_zhuanjiao);
        }
        if (status >= 221 && status <= 225) {
            // A read count of 0 shows the plain label 阅读量 (read count); any other count is printed
            // before 阅读, e.g. 37 gives "37阅读".
            state.setText(readCount == 0 ? "阅读量" : readCount + "阅读");
            iv_state.setBackgroundResource(R.mipmap.iv_readnum);
        }
        // Status 232 is treated like the 221 to 225 range.
        if (status == 232) {
            state.setText(readCount == 0 ? "阅读量" : readCount + "阅读");
            iv_state.setBackgroundResource(R.mipmap.iv_readnum);
        }
    }

    /**
     * Shows tvState only for types 221 to 225 inclusive; every other value, 232 included, hides
     * it.
     */
    public static void showList(TextView tvState, int type) {
        if (type >= 221 && type <= 225) {
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
        }
    }

    /**
     * Styles tv_state from a mark code and sets its text from NEWS_MARK. For the codes that
     * recolor the background, tv_state's background must be a GradientDrawable (such as a shape
     * drawable), or the casts throw ClassCastException.
     */
    public static void setNewsTopMark(View view, int type) {
        Context context = view.getContext();
        TextView tvState = view.findViewById(R.id.tv_state);
        if (tvState != null) {
            // Live video returns early with the label hidden, even though NEWS_MARK has text for
            // it.
            if (type == MARK_LIVE_VIDEO) {
                if (tvState != null) {
                    tvState.setVisibility(View.GONE);
                }
                return;
            }
            // Feature marks get both a text color and a background fill color. setColor changes
            // the existing background drawable in place.
            if (type == MARK_SEMINAR) {
                ((TextView) tvState).setTextColor(ContextCompat.getColor(context, R.color.t039cec));
                ((GradientDrawable) ((TextView) tvState).getBackground()).setColor(ContextCompat.getColor(context, R.color.tffd9e9ff));
            }

            // Ad and picture-text marks change only the text color. The background fill keeps
            // whatever an earlier binding set.
            if (type == MARK_AD || type == MARK_PIC || type == MARK_LIVE_VIDEO) {
                ((TextView) tvState).setTextColor(ContextCompat.getColor(context, R.color.frg_news_list_from));
            }

            // Pinned, latest and recommended marks share one text color and one fill color.
            if (type == MARK_LATEST || type == MARK_RECOMMEND || type == MARK_SET_TOP) {
                ((TextView) tvState).setTextColor(ContextCompat.getColor(context, R.color.tf85959));
                ((GradientDrawable) ((TextView) tvState).getBackground()).setColor(ContextCompat.getColor(context, R.color.tfdcece));
            }
            // Codes with no NEWS_MARK entry, such as 0, hide the label even after the color steps
            // above have run. Example: code 2 gives the visible text 最新.
            String mark = NEWS_MARK.get(type);
            if (TextUtils.isEmpty(mark)) {
                tvState.setVisibility(View.GONE);
            } else {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(mark);
            }

        }
    }

    /**
     * Same mark-to-text mapping as setNewsTopMark, but it only changes text color, never the
     * background. The view must be a TextView for every code except live video, which returns
     * after hiding it.
     */
    private static void initStateView(int type, Context context, View view) {
        if (type == MARK_LIVE_VIDEO) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        if (type == MARK_SEMINAR) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.t039cec));
        }
        if (type == MARK_AD || type == MARK_PIC || type == MARK_LIVE_VIDEO) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.frg_news_list_from));
        }

        if (type == MARK_LATEST || type == MARK_RECOMMEND || type == MARK_SET_TOP) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.tf85959));
        }
        String mark = NEWS_MARK.get(type);
        if (TextUtils.isEmpty(mark)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ((TextView) view).setText(mark);
        }
    }


    /**
     * Shows s with every literal occurrence of matchString colored. Example: s "abcab" with "ab"
     * colors ranges [0,2) and [3,5). A null or empty keyword shows s unstyled.
     */
    public static void setColorKeyWord(TextView textView, String s, String matchString) {
        if (!TextUtils.isEmpty(matchString)) {
            // The theme color comes from the "themeColor" preference, with THEME_COLOR_BLUE as the
            // default. It is passed straight to ForegroundColorSpan, so it is read as an ARGB
            // color int.
            int color = PreferencesUtil.getIntPreferences(ProjectApplication.getInstance(), "themeColor", Constants.THEME_COLOR_BLUE);
            SpannableString spannableString = new SpannableString(s);
            // the keyword is matched literally
            Pattern p = Pattern.compile(Pattern.quote(matchString));
            Matcher m = p.matcher(s);
            // find() returns matches that do not overlap, so "aa" in "aaa" colors only [0,2).
            // SPAN_INCLUSIVE_EXCLUSIVE extends a span over text inserted at its start but not at
            // its end.
            while (m.find()) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(foregroundColorSpan, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        } else {
            textView.setText(s);
        }
    }

    /**
     * Colors every keyword in the list in the same theme color. A null or empty list shows s
     * unstyled.
     */
    public static void setColorKeyWord(TextView textView, String s, List<String> matchString) {
        if (null != matchString && matchString.size() > 0) {
            int color = PreferencesUtil.getIntPreferences(ProjectApplication.getInstance(), "themeColor", Constants.THEME_COLOR_BLUE);
            SpannableString spannableString = new SpannableString(s);
            // Each keyword is searched across the whole string on its own, so spans from different
            // keywords can overlap. "ab" and "bc" in "abc" give [0,2) and [1,3), which look like
            // one colored run because they share a color.
            for (int i = 0; i < matchString.size(); i++) {
                // each keyword is matched literally
                Pattern p = Pattern.compile(Pattern.quote(matchString.get(i)));
                Matcher m = p.matcher(s);
                while (m.find()) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    spannableString.setSpan(foregroundColorSpan, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spannableString);
        } else {
            textView.setText(s);
        }
    }

    static {
        // Static initializers run in source order when the class loads, before any static method
        // body runs. NEWS_MARK is already created by its declaration at this point, and NEWS_MARKs
        // gets its only assignment in this block.
        NEWS_MARK.put(MARK_SET_TOP, "置顶");
        NEWS_MARK.put(MARK_LATEST, "最新");
        NEWS_MARK.put(MARK_AD, "广告");
        NEWS_MARK.put(MARK_SEMINAR, "专题");
        NEWS_MARK.put(MARK_PIC, "图文");
        NEWS_MARK.put(MARK_LIVE_VIDEO, "视频直播");
        NEWS_MARK.put(MARK_RECOMMEND, "推荐");

        // Keys written as sums work out to 7, 8 and 9 for MARK_LIVE_VIDEO + 1 to + 3, then 10
        // through 29 for 8 + 2 through 27 + 2, leaving 5 as the only unmapped code from 1 to 29.
        NEWS_MARKs = new HashMap<>();
        NEWS_MARKs.put(MARK_SET_TOP, R.mipmap.iv_label_zhiding);
        NEWS_MARKs.put(MARK_LATEST, R.mipmap.iv_label_new);
        NEWS_MARKs.put(MARK_AD, R.mipmap.iv_label_tuiguang);
        NEWS_MARKs.put(MARK_SEMINAR, R.mipmap.iv_label_zhuanti);
        NEWS_MARKs.put(MARK_LIVE_VIDEO, R.mipmap.iv_label_online);
        NEWS_MARKs.put(MARK_LIVE_VIDEO + 1, R.mipmap.iv_label_yugao);
        NEWS_MARKs.put(MARK_LIVE_VIDEO + 2, R.mipmap.iv_label_huifang);
        NEWS_MARKs.put(MARK_LIVE_VIDEO + 3, R.mipmap.iv_label_radio);
        NEWS_MARKs.put(8 + 2, R.mipmap.iv_label_h5);
        NEWS_MARKs.put(9 + 2, R.mipmap.iv_label_smallvideo);
        NEWS_MARKs.put(10 + 2, R.mipmap.iv_label_yuanchuang);
        NEWS_MARKs.put(11 + 2, R.mipmap.iv_label_hot);
        NEWS_MARKs.put(12 + 2, R.mipmap.iv_label_comment);
        NEWS_MARKs.put(13 + 2, R.mipmap.iv_label_dujia);
        NEWS_MARKs.put(14 + 2, R.mipmap.iv_label_bidu);
        NEWS_MARKs.put(15 + 2, R.mipmap.iv_label_bidu_xian);
        NEWS_MARKs.put(16 + 2, R.mipmap.iv_label_baoji);
        NEWS_MARKs.put(17 + 2, R.mipmap.iv_label_bidu_xiang);
        NEWS_MARKs.put(18 + 2, R.mipmap.iv_label_tongchuan);
        NEWS_MARKs.put(19 + 2, R.mipmap.iv_label_weinan);
        NEWS_MARKs.put(20 + 2, R.mipmap.iv_label_bidu_yanan);
        NEWS_MARKs.put(21 + 2, R.mipmap.iv_label_yulin);
        NEWS_MARKs.put(22 + 2, R.mipmap.iv_label_hanzhong);
        NEWS_MARKs.put(23 + 2, R.mipmap.iv_label_ankang);
        NEWS_MARKs.put(24 + 2, R.mipmap.iv_label_shangluo);
        NEWS_MARKs.put(25 + 2, R.mipmap.iv_label_bidu_yangling);
        NEWS_MARKs.put(26 + 2, R.mipmap.iv_label_bixu_xixian);
        NEWS_MARKs.put(27 + 2, R.mipmap.iv_label_bixu_hancheng);
    }

    /**
     * Maps the labels 小, 默认, 中 and 大 (small, default, medium, large) to 14, 16, 18 and 20. Any
     * other label leaves GLOBAL_TEXT_SIZE unchanged, and a null argument throws
     * NullPointerException because a switch on a String dereferences it.
     */
    public static void switchNewsTitleTextSize(String size) {
        switch (size) {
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
            default:
                break;
        }
    }

    /**
     * Applies the shared GLOBAL_TEXT_SIZE, so the size follows the last successful
     * switchNewsTitleTextSize call. A null view is ignored.
     */
    public static void setNewsTitleTextSize(TextView titleView) {
        if (null != titleView) {
            titleView.setTextSize(GLOBAL_TEXT_SIZE);
        }
    }

    /**
     * A later call for the same id replaces the stored time.
     */
    public static void setNewsVideoPlayTime(String newsId, String time) {
        timeMap.put(newsId, time);
    }

    /**
     * Returns the stored string, or "0" when nothing was stored for this id. The cast assumes
     * every value is a String; setNewsVideoPlayTime only stores Strings, but timeMap is public and
     * raw.
     */
    public static String getPlayTime(String newsId){
        return timeMap.get(newsId)==null?"0":(String)timeMap.get(newsId);
    }

    /**
     * Picks the formatter by whether date contains a '-': without one it goes through
     * TimeUtil.getCmsTopDate, with one through TimeUtil.getShowDate. A null date throws at
     * contains.
     */
    public static void setNewsDate(TextView textView, String date) {
        if (!date.contains("-")) {
            textView.setText(TimeUtil.getCmsTopDate(date));
        } else {
            textView.setText(TimeUtil.getShowDate(date));
        }
    }

    /**
     * Hides the description when the search description is null or empty. Otherwise it shows it
     * with the single keyword colored by setColorKeyWord.
     */
    public static void setNewsDes(NewsListBean newsListBean, TextView tvDes, String keyStr) {
        if (newsListBean.getNewsSearchDesc() == null ||
                TextUtils.equals(newsListBean.getNewsSearchDesc(), "")) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            setColorKeyWord(tvDes,
                    newsListBean.getNewsSearchDesc(), keyStr);
        }
    }

    /**
     * List-keyword counterpart of the method above, with the same hide rule.
     */
    public static void setNewsDes(NewsListBean newsListBean, TextView tvDes, List<String> keyStr) {
        if (newsListBean.getNewsSearchDesc() == null ||
                TextUtils.equals(newsListBean.getNewsSearchDesc(), "")) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            setColorKeyWord(tvDes,
                    newsListBean.getNewsSearchDesc(), keyStr);
        }
    }

    /**
     * Picks one of five background images from the stored theme color, one set for "topic" and one
     * for "list". Any other fromFragment, or a stored color that matches none of the five
     * THEME_COLOR constants, leaves the background unchanged.
     */
    public static void setNewsSet(ImageView v, String fromFragment, Context context) {
        if ("topic".equals(fromFragment)) {
            int color = PreferencesUtil.getIntPreferences(context, "themeColor", Constants.THEME_COLOR_BLUE);
            if (color == Constants.THEME_COLOR_BLUE) {
                v.setBackgroundResource(R.mipmap.iv_title_set);
            } else if (color == Constants.THEME_COLOR_RED) {
                v.setBackgroundResource(R.mipmap.iv_title_set_hong);
            } else if (color == Constants.THEME_COLOR_GREEN) {
                v.setBackgroundResource(R.mipmap.iv_title_set_lv);
            } else if (color == Constants.THEME_COLOR_QING) {
                v.setBackgroundResource(R.mipmap.iv_title_set_qing);
            } else if (color == Constants.THEME_COLOR_DEEP) {
                v.setBackgroundResource(R.mipmap.iv_title_set_lan);
            }
        } else if ("list".equals(fromFragment)) {
            int color = PreferencesUtil.getIntPreferences(context, "themeColor", Constants.THEME_COLOR_BLUE);
            if (color == Constants.THEME_COLOR_BLUE) {
                v.setBackgroundResource(R.mipmap.newslist_shape);
            } else if (color == Constants.THEME_COLOR_RED) {
                v.setBackgroundResource(R.mipmap.newslist_shape_hong);
            } else if (color == Constants.THEME_COLOR_GREEN) {
                v.setBackgroundResource(R.mipmap.newslist_shape_lv);
            } else if (color == Constants.THEME_COLOR_QING) {
                v.setBackgroundResource(R.mipmap.newslist_shape_qing);
            } else if (color == Constants.THEME_COLOR_DEEP) {
                v.setBackgroundResource(R.mipmap.newslist_shape_lan);
            }
        }
    }

    /**
     * Tints the view's existing background drawable, which must be a GradientDrawable. "topic"
     * uses the full theme colors and "list" the _80 variants. The two checks compare against
     * different strings, so at most one of them runs.
     */
    public static void setDetailSet(ImageView v, String fromFragment, Context context) {
        if ("topic".equals(fromFragment)) {
            int color = PreferencesUtil.getIntPreferences(context, "themeColor", Constants.THEME_COLOR_BLUE);
            if (color == Constants.THEME_COLOR_BLUE) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_blue));
            } else if (color == Constants.THEME_COLOR_RED) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_red));
            } else if (color == Constants.THEME_COLOR_GREEN) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_green));
            } else if (color == Constants.THEME_COLOR_QING) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_qing));
            } else if (color == Constants.THEME_COLOR_DEEP) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_deep));
            }
        }
        if ("list".equals(fromFragment)) {
            int color = PreferencesUtil.getIntPreferences(context, "themeColor", Constants.THEME_COLOR_BLUE);
            if (color == Constants.THEME_COLOR_BLUE) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_blue_80));
            } else if (color == Constants.THEME_COLOR_RED) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_red_80));
            } else if (color == Constants.THEME_COLOR_GREEN) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_green_80));
            } else if (color == Constants.THEME_COLOR_QING) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_qing_80));
            } else if (color == Constants.THEME_COLOR_DEEP) {
                GradientDrawable gd = (GradientDrawable) v.getBackground();
                gd.setColor(context.getResources().getColor(R.color.theme_color_deep_80));
            }
        }
    }

    /**
     * Shows the read count decoded by AESUtils.decodeFromBase64String with 阅读 appended. Below API
     * 26 (O) the text is not touched and only the log line runs. An exception from decoding is
     * caught and printed, leaving the previous text in place.
     */
    public static void setNewsRead(TextView view, String readStr) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (TextUtils.isEmpty(readStr)) {
                    view.setText("");
                } else {
                    view.setText(AESUtils.decodeFromBase64String(readStr) + "阅读");
                }

            }
            // Logs whatever text the view ends up with, including text left over when the version
            // check skipped the update.
            LogUtil.d("set read = " + view.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the iv_selection checkbox, if the row has one, and posts a ClickNewsCollectEvent on
     * every check change. Each call replaces the previous listener.
     */
    public static void setCollectView(View v, int position) {
        CheckBox cb = v.findViewById(R.id.iv_selection);
        if (cb == null) return;
        cb.setVisibility(View.VISIBLE);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is fixed when the listener is created, so the row must be rebound after
                // its adapter position changes. Any later setChecked on this box, including one
                // made while restoring state, also fires this and posts an event.
                ClickNewsCollectEvent event;
                if (isChecked) {
                    event = new ClickNewsCollectEvent(position, true);
                    EventBus.getDefault().post(event);
                } else {
                    event = new ClickNewsCollectEvent(position, false);
                    EventBus.getDefault().post(event);
                }

            }
        });

    }

    /**
     * Navigates at once instead of attaching a listener, with empty keyword and source statistics.
     */
    public static void setNewsJump(Context mContext, NewsListBean newsListBean) {
        LogUtil.d("showtype = " + newsListBean.getShowType());
        JumpWithSearchOrHome(mContext, newsListBean, "", "");
    }

    /**
     * Starts the item's own intent for showTypes 1 to 4, 17, 18, 101 and 104, with a "play" extra
     * added. Other types do nothing. This path does not call canJump, so it is not debounced.
     * isSupport false only shows the 不支持的稿件类型 (unsupported item type) toast.
     */
    public static void setNewsJump(Context mContext, NewsListBean newsListBean, String keywords) {
        if ((newsListBean.getShowType() > 0 &&
                newsListBean.getShowType() < 5) || newsListBean.getShowType() == 101 || newsListBean.getShowType() == 104 || newsListBean.getShowType() == 18 || newsListBean.getShowType() == 17) {
            Intent intent = newsListBean.getIntent(mContext);
            intent.putExtra("play", "play");
            if (newsListBean.isSupport) {
                intent.putExtra("newsListBean", newsListBean);
                IntentUtil.startIntent(mContext, intent);
            } else {
                ToastUtil.showToast("不支持的稿件类型！");
            }
        }
    }

    /**
     * Lets a tap through only if more than 900 ms have passed since the last accepted one, and
     * records it. Example: last accepted at 1000 ms, a tap at 1800 ms (diff 800) is refused and
     * leaves lastClickTime at 1000, and a tap at 1901 ms (diff 901) passes and sets it to 1901.
     */
    public static boolean canJump() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }


    /**
     * Listener-binding entry with empty keyword and source statistics.
     */
    public static void setNewsJump(View view, NewsListBean newsListBean) {
        setNewsJumpWithSearchOrHome(view, newsListBean, "", "");
    }

    /**
     * Attaches a click listener chosen by showType. Most branches return after attaching, and the
     * rest test types that no later check matches, so at most one listener is set per call. A
     * showType that no branch matches sets none, and the view keeps whatever listener it had.
     * kewords and source become the staticsSearch and staticsHome extras where a branch adds them.
     */
    public static void setNewsJumpWithSearchOrHome(View view, NewsListBean newsListBean, String kewords, String source) {
        LogUtil.d(newsListBean.getTitle() + "--" + newsListBean.getShowType());

        // Type 0 gets a listener that only logs. It replaces any earlier listener, so a recycled
        // row does not open its previous item.
        if (newsListBean.getShowType() == 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LogUtil.d("不做跳转");

                }
            });
        }

        //图文
        if (newsListBean.getShowType() > 0 && newsListBean.getShowType() < 5) {
            // Picture-text types 1 to 4. On click, detailUrl and the recommendation request id go
            // into ProjectApplication statics before the intent is built, and a null request id is
            // stored as "". isSupport is tested first, so an unsupported item never uses up the
            // debounce window.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    LogUtil.d("title = " + newsListBean.getTitle() + "----" + newsListBean.getShowType());
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    Intent intent = newsListBean.getIntent(view.getContext());
                    if (newsListBean.isSupport && canJump()) {
                        if (newsListBean.getShowType() == 6) { // 直播
                            intent.putExtra("play", "play");
                        }
                        intent.putExtra("newsListBean", newsListBean);
                        intent.putExtra("staticsSearch", kewords);
                        intent.putExtra("staticsHome", source);
                        // Channel name and id extras are added only when the item has an mcn
                        // object.
                        if (newsListBean.getMcn() != null) {
                            intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                            intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                        }
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            // Returning here keeps the later showType checks from replacing this listener.
            return;
        }
        //直接外链跳转
        if (newsListBean.getShowType() == 401 || newsListBean.getShowType() == 104) {
            // Types 401 and 104 open the item's outUrl in NewsOutDetailActivity, also passing the
            // bean, its postcard and isFromSub as "flag". There is no canJump check in this
            // branch.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", newsListBean.isFromSub());
                    intent.putExtra("postcard", newsListBean.getmPostcard());
                    intent.putExtra("newsListBean", newsListBean);
                    intent.setClass(view.getContext(), NewsOutDetailActivity.class);
                    intent.putExtra("url", newsListBean.getOutUrl());
                    intent.putExtra("title", newsListBean.getTitle());
                    if (newsListBean.getMcn() != null) {
                        intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                        intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                    }
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
            return;
        }
        //直接跳转到专题
        if (newsListBean.getShowType() == 105) {
            // The request id is written when the row is bound, not when it is tapped. Binding
            // several such rows leaves the last bound row's id in ProjectApplication until a click
            // handler writes another.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("beanid  = " + newsListBean.getmMoreNewsClassId());
                    // The JumpEvent only carries the class id and title into the extras here; it
                    // is not posted.
                    JumpEvent jumpEvent = new JumpEvent();
                    jumpEvent.id = newsListBean.getmMoreNewsClassId();
                    jumpEvent.name = newsListBean.getTitle();
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), TopicNewsListActivity.class);
                    // topicid is sent as a string; fromMain is "11" for this type.
                    intent.putExtra("topicid", jumpEvent.id + "");
                    intent.putExtra("topicname", jumpEvent.name);
                    intent.putExtra("fromMain", "11");
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
            return;
        }
        //专题
        if (newsListBean.getShowType() == 71) {
            // Type 71 behaves exactly like 105: request id written at bind time,
            // TopicNewsListActivity with fromMain "11", no debounce.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("beanid  = " + newsListBean.getmMoreNewsClassId());
                    JumpEvent jumpEvent = new JumpEvent();
                    jumpEvent.id = newsListBean.getmMoreNewsClassId();
                    jumpEvent.name = newsListBean.getTitle();
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), TopicNewsListActivity.class);
                    intent.putExtra("topicid", jumpEvent.id + "");
                    intent.putExtra("topicname", jumpEvent.name);
                    intent.putExtra("fromMain", "11");
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
            return;
        }

        // Type 20 opens ChannelDetailsActivity. getListPicUrl() must have at least one element,
        // and element 0 must be a String for the cast. No return follows, but no later check
        // matches 20.
        if (newsListBean.getShowType() == 20) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    Intent intent = new Intent(v.getContext(), ChannelDetailsActivity.class);
                    intent.putExtra("id",
                            String.valueOf(newsListBean.getmMoreNewsClassId()));
                    intent.putExtra("videoClassName", newsListBean.getTitle());
                    intent.putExtra("videoClassImage", (String) newsListBean.getListPicUrl().get(0));
                    intent.putExtra("shareUrl", newsListBean.getShareUrl());
                    intent.putExtra("des", newsListBean.getNewsDescription());
                    intent.putExtra("staticsSearch", kewords);
                    intent.putExtra("staticsHome", source);
                    if (newsListBean.getMcn() != null) {
                        intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                        intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                    }
                    IntentUtil.startIntent(v.getContext(), intent);
                }
            });
        }


        // Types 17 and 18 follow the picture-text path: detailUrl and request id are set on click,
        // then the item's own intent starts if it is supported and canJump passes.
        if (newsListBean.getShowType() == 17 || newsListBean.getShowType() == 18) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    Intent intent = newsListBean.getIntent(view.getContext());
                    if (newsListBean.isSupport && canJump()) {
                        intent.putExtra("newsListBean", newsListBean);
                        intent.putExtra("staticsSearch", kewords);
                        intent.putExtra("staticsHome", source);
                        if (newsListBean.getMcn() != null) {
                            intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                            intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                        }
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
        }


        //广播
        if (newsListBean.getShowType() == 26) {
            // Type 26 stores the item id in ProjectApplication.tvId before opening MediaActivity
            // with frg "tv". The target gets no id extra, only that static field.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.tvId = newsListBean.getId();
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), MediaActivity.class);
                    intent.putExtra("frg", "tv");
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
            return;
        }
        //外链跳转
        if (newsListBean.getShowType() == 28) {
            // Type 28 opens outUrl with its title in NewsOutDetailActivity, without debounce.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), NewsOutDetailActivity.class);
                    intent.putExtra("url", newsListBean.getOutUrl());
                    intent.putExtra("title", newsListBean.getTitle());
                    if (newsListBean.getMcn() != null) {
                        intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                        intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                    }
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
            return;
        }


        // Type 27 needs a logged-in user: with none it shows a toast and opens LoginActivity.
        // Otherwise it opens HotIssueActivity with the topic id, name and the two button flags,
        // without checking the topic fields.
        if (newsListBean.getShowType() == 27) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProjectApplication.getCurrentUser() == null) {
                        ToastUtil.showToast("登录账号,体验更多功能");
                        IntentUtil.startIntent(view.getContext(), LoginActivity.class);
                        return;
                    }
                    LogUtil.d("swtich = " + newsListBean.getObjButtonHidden() + "---" + newsListBean.getTopicButtonHidden());
                    IntentUtil.startIntent(view.getContext(),
                            new Intent(view.getContext(), HotIssueActivity.class)
                                    .putExtra("topicId", newsListBean.getTopicId()).
                                            putExtra("topicName", newsListBean.getTopicName()).putExtra("objButtonSwtich", newsListBean.getObjButtonHidden())
                                    .putExtra("topicButtonSwtich", newsListBean.getTopicButtonHidden()));
                }
            });

            return;
        }

        //普通发布
        if (newsListBean.getShowType() == 61) {
            // Type 61 opens PublishActivity for the media account only when getState() is 1. Any
            // other state shows the 认证账号 (verify account) toast.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getState() != 1) {
                        ToastUtil.showToast("认证账号,体验更多功能");
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), PublishActivity.class);
                        intent.putExtra("accountId", newsListBean.getMediaAccountId());
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }

        //带图片加强版
        if (newsListBean.getShowType() == 62) {
            // Type 62 has the same state rule as 61 and opens HotIssueNewActivity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getState() != 1) {
                        ToastUtil.showToast("认证账号,体验更多功能");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), HotIssueNewActivity.class);
                        intent.putExtra("accountId", newsListBean.getMediaAccountId());
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }

        //视频上传样式
        if (newsListBean.getShowType() == 63) {
            // Type 63 has the same state rule and opens HotIssueVideoActivity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getState() != 1) {
                        ToastUtil.showToast("认证账号,体验更多功能");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), HotIssueVideoActivity.class);
                        intent.putExtra("accountId", newsListBean.getMediaAccountId());
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }


        //推荐阅读
        if (newsListBean.getShowType() == 101) {
            // Type 101 stores the request id at bind time, like 105. On click it starts the item's
            // own intent, gated by isSupport and then canJump.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("click view");
                    Intent intent = newsListBean.getIntent(view.getContext());
                    if (newsListBean.isSupport && canJump()) {
                        intent.putExtra("newsListBean", newsListBean);
                        intent.putExtra("staticsSearch", kewords);
                        intent.putExtra("staticsHome", source);
                        if (newsListBean.getMcn() != null) {
                            intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                            intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                        }
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        //专题
        if (newsListBean.getShowType() == 11) {
            // Type 11 writes the request id at bind time and opens TopicNewsListActivity with
            // fromMain "1", debounced by canJump.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canJump()) {
                        LogUtil.d("beanid  = " + newsListBean.getmMoreNewsClassId());
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), TopicNewsListActivity.class);
                        intent.putExtra("topicid", newsListBean.getmMoreNewsClassId() + "");
                        intent.putExtra("topicname", newsListBean.getTitle());
                        intent.putExtra("fromMain", "1");
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        if (newsListBean.getShowType() == 12 || newsListBean.getShowType() == 21) {
            // Types 12 and 21. canJump runs before the request id is written, so a refused tap
            // leaves the stored id unchanged. Element 0 of getListPicUrl() must exist and be a
            // String.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canJump()) {
                        if (newsListBean.getRequestId() != null) {
                            ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                        } else {
                            ProjectApplication.setRecRequestid("");
                        }
                        Intent intent;
                        // The check is for exactly API 26 (O): a device on 26 gets
                        // ColumnDetailsForFullActivity, while 25 or 27 gets ColumnDetailsActivity.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            intent = new Intent(view.getContext(),
                                    ColumnDetailsForFullActivity.class);
                        } else {
                            intent = new Intent(view.getContext(),
                                    ColumnDetailsActivity.class);
                        }
                        intent.putExtra("id",
                                String.valueOf(newsListBean.getmMoreNewsClassId()));
                        intent.putExtra("videoClassName", newsListBean.getTitle());
                        intent.putExtra("videoClassImage", (String) newsListBean.getListPicUrl().get(0));
                        intent.putExtra("shareUrl", newsListBean.getShareUrl());
                        intent.putExtra("staticsSearch", kewords);
                        intent.putExtra("staticsHome", source);
                        if (newsListBean.getMcn() != null) {
                            intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                            intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                        }
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        //视频
        if (newsListBean.getShowType() == 7) {
            // Type 7 writes the request id on every tap, even one that canJump then refuses, and
            // passes ids and URLs as strings together with the numeric "Id".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    if (canJump()) {
                        Intent intent = new Intent();
                        // The exact-O check works as in the 12/21 branch: only API 26 gets
                        // NewsDetailForFullActivity.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            intent.setClass(view.getContext(), NewsDetailForFullActivity.class);
                        } else {
                            intent.setClass(view.getContext(), NewsOutDetailActivity.class);
                        }
                        intent.putExtra("frg", NewsSubDetailNewFragment.class.getSimpleName());
                        intent.putExtra("newsId", String.valueOf(newsListBean.getId()));
                        intent.putExtra("url", String.valueOf(newsListBean.getOutUrl()));
                        intent.putExtra("shareUrl", String.valueOf(newsListBean.getShareUrl()));
                        intent.putExtra("Id", newsListBean.getId());
                        intent.putExtra("isSub", String.valueOf(newsListBean.getMediaIsSubscribe()));
                        intent.putExtra("staticsSearch", kewords);
                        intent.putExtra("staticsHome", source);
                        if (newsListBean.getMcn() != null) {
                            intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                            intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                        }
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        //新闻脚标
        if (newsListBean.getShowType() == 8) {
            // Type 8 passes the item id as "orgId" to ArtDetailsActivity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canJump()) {
                        Intent intent = new Intent();
                        LogUtil.d("orgId = " + newsListBean.getId() + "---" + newsListBean.getMediaAccountId());
                        intent.setClass(view.getContext(), ArtDetailsActivity.class);
                        intent.putExtra("orgId", newsListBean.getId());
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        //订阅脚标
        if (newsListBean.getShowType() == 9) {
            // Type 9 opens SubscriptionMatrixActivity with no extras.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canJump()) {
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), SubscriptionMatrixActivity.class);
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        //话题脚标
        if (newsListBean.getShowType() == 13) {
            // Type 13 reads its topic id from getmMoreTopicClassId, not the news class id the
            // other topic branches use, and sends fromMain "0".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    if (canJump()) {
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), TopicNewsListActivity.class);
                        intent.putExtra("topicid", newsListBean.getmMoreTopicClassId() + "");
                        intent.putExtra("topicname", newsListBean.getTitle());
                        intent.putExtra("fromMain", "0");
                        intent.putExtra("staticsSearch", kewords);
                        intent.putExtra("staticsHome", source);
                        if (newsListBean.getMcn() != null) {
                            intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                            intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                        }
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        //短视频脚标
        if (newsListBean.getShowType() == 14) {
            // Type 14 starts TikTokActivity at index 0 with an empty list, passing only the item
            // id and source.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    if (canJump()) {
                        TikTokActivity.start(view.getContext(), 0, new ArrayList<>(),
                            newsListBean.getId(),source);
                    }
                }
            });
            return;
        }
        //VR
        if (newsListBean.getShowType() == 23) {
            // Type 23 needs getListPicUrl() to have at least two elements. The log line reads
            // element 1 first, so a shorter list throws there, before the extra is added.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    Intent intent = new Intent(view.getContext(), VRPlayerActivity.class);
                    intent.putExtra("VRPlayerActivity", newsListBean.getMedia());
                    intent.putExtra("VRPlayerActivity_TEXT", newsListBean.getSummary());
                    intent.putExtra("VRPlayerActivity_COLOR", newsListBean.getBgcolor());
                    LogUtil.d("url =" + newsListBean.getListPicUrl().get(1));
                    intent.putExtra("VRPlayerActivity_BG", (String) newsListBean.getListPicUrl().get(1));
                    intent.putExtra("staticsSearch", kewords);
                    intent.putExtra("staticsHome", source);
                    if (newsListBean.getMcn() != null) {
                        intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                        intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                    }
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
        }
        //外链跳转
        if (newsListBean.getShowType() == 28) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), NewsOutDetailActivity.class);
                    intent.putExtra("url", newsListBean.getOutUrl());
                    intent.putExtra("title", newsListBean.getTitle());
                    if (newsListBean.getMcn() != null) {
                        intent.putExtra("staticsChannel", newsListBean.getMcn().getChannelName());
                        intent.putExtra("staticsChannelId", newsListBean.getMcn().getChannelId());
                    }
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
        }
        //跳转tab
        if (newsListBean.getShowType() == 15) {
            // Type 15 posts a TabEvent carrying getTabBarIndexId over the default EventBus. What
            // happens next depends on whichever subscriber handles TabEvent.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    TabEvent tabEvent = new TabEvent();
                    tabEvent.id = newsListBean.getTabBarIndexId();
                    EventBus.getDefault().post(tabEvent);
                }
            });
            return;
        }

        //热线
        if (newsListBean.getShowType() == 40) {
            // Type 40 requires login like 27. Topic extras are sent only when topicId is above 0
            // and the name is non-empty; e.g. topicId 0 opens a plain HotIssueActivity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProjectApplication.getCurrentUser() == null) {
                        ToastUtil.showToast("登录账号,体验更多功能");
                        IntentUtil.startIntent(view.getContext(), LoginActivity.class);
                        return;
                    }
                    if (newsListBean.getTopicId() > 0 && newsListBean.getTopicName() != null
                            && newsListBean.getTopicName().length() > 0) {
                        IntentUtil.startIntent(view.getContext(),
                                new Intent(view.getContext(), HotIssueActivity.class)
                                        .putExtra("topicId", newsListBean.getTopicId())
                                        .putExtra("topicName", newsListBean.getTopicName())
                                        .putExtra("objButtonSwtich", newsListBean.getObjButtonHidden())
                                        .putExtra("topicButtonSwtich", newsListBean.getTopicButtonHidden()));
                    } else {
                        IntentUtil.startIntent(view.getContext(), HotIssueActivity.class);
                    }
                }
            });
            return;
        }

        //我的爆料
        if (newsListBean.getShowType() == 41) {
            // Type 41 requires login and then opens MyIssueActivity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProjectApplication.getCurrentUser() == null) {
                        ToastUtil.showToast("登录账号,体验更多功能");
                        IntentUtil.startIntent(view.getContext(), LoginActivity.class);
                        return;
                    }
                    IntentUtil.startIntent(view.getContext(), MyIssueActivity.class);
                }
            });
            return;
        }

        //直接跳转积分商城
        if (newsListBean.getShowType() == 42) {
            // Type 42 opens JiFenMainActivity without a login check.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.startIntent(view.getContext(), JiFenMainActivity.class);
                }
            });
            return;
        }

        //小程序跳转
        if (newsListBean.getShowType() == 60) {
            // Type 60 launches a mini program through WXAPIFactory. userName comes from
            // getWxAppName, path is set only when getWxAppPath is non-empty, and the release
            // program type is requested.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IWXAPI api = WXAPIFactory.createWXAPI(view.getContext(), "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = newsListBean.getWxAppName(); // 填小程序原始id
                    if (null != newsListBean && null != newsListBean.getWxAppPath() && newsListBean.getWxAppPath().length() > 0) {
                        req.path = newsListBean.getWxAppPath();
                    }
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            });
        }

        //跳转scheme
        if (newsListBean.getShowType() == 64) {
            // Type 64 parses getNewsSchemaUrl and starts an ACTION_VIEW intent for it, so
            // whichever app handles that URI opens it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(newsListBean.getNewsSchemaUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
            return;
        }
    }

    /**
     * Navigates at once from a Context, using showType rules close to the listener version. Unlike
     * that version it adds no channel extras. Its type 28 branch also sends shareUrl and
     * shareUrlImageV2, and its type 11 branch writes the request id before the canJump check.
     */
    public static void JumpWithSearchOrHome(Context mContext, NewsListBean newsListBean, String kewords, String source) {
        LogUtil.d(newsListBean.getTitle() + "--" + newsListBean.getShowType());

        // Type 0 only logs; nothing is started.
        if (newsListBean.getShowType() == 0) {
            LogUtil.d("不做跳转");
        }

        //图文
        if (newsListBean.getShowType() > 0 && newsListBean.getShowType() < 5) {
            // Types 1 to 4 set detailUrl and the request id before building the intent. No return
            // follows, but no later check matches 1 to 4.
            ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
            LogUtil.d("title = " + newsListBean.getTitle() + "----" + newsListBean.getShowType());
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            Intent intent = newsListBean.getIntent(mContext);
            if (newsListBean.isSupport && canJump()) {
                if (newsListBean.getShowType() == 6) { // 直播
                    intent.putExtra("play", "play");
                }
                intent.putExtra("newsListBean", newsListBean);
                intent.putExtra("staticsSearch", kewords);
                intent.putExtra("staticsHome", source);
                IntentUtil.startIntent(mContext, intent);
            }
        }
        //直接外链跳转
        if (newsListBean.getShowType() == 401 || newsListBean.getShowType() == 104) {
            // Types 401 and 104 open the external page with the bean, postcard and flag extras, as
            // in the listener version.
            Intent intent = new Intent();
            intent.putExtra("flag", newsListBean.isFromSub());
            intent.putExtra("postcard", newsListBean.getmPostcard());
            intent.putExtra("newsListBean", newsListBean);
            intent.setClass(mContext, NewsOutDetailActivity.class);
            intent.putExtra("url", newsListBean.getOutUrl());
            intent.putExtra("title", newsListBean.getTitle());
            IntentUtil.startIntent(mContext, intent);
            return;
        }
        //直接跳转到专题
        if (newsListBean.getShowType() == 105) {
            // Type 105 opens the topic list at once with fromMain "11". The JumpEvent is only a
            // holder for the id and name.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            LogUtil.d("beanid  = " + newsListBean.getmMoreNewsClassId());
            JumpEvent jumpEvent = new JumpEvent();
            jumpEvent.id = newsListBean.getmMoreNewsClassId();
            jumpEvent.name = newsListBean.getTitle();
            Intent intent = new Intent();
            intent.setClass(mContext, TopicNewsListActivity.class);
            intent.putExtra("topicid", jumpEvent.id + "");
            intent.putExtra("topicname", jumpEvent.name);
            intent.putExtra("fromMain", "11");
            IntentUtil.startIntent(mContext, intent);
            return;
        }

        if (newsListBean.getShowType() == 27) {
            // Type 27 redirects to login when no user is signed in, and otherwise opens
            // HotIssueActivity with the topic extras.
            if (ProjectApplication.getCurrentUser() == null) {
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(mContext, LoginActivity.class);
                return;
            }
            LogUtil.d("swtich = " + newsListBean.getObjButtonHidden() + "---" + newsListBean.getTopicButtonHidden());
            IntentUtil.startIntent(mContext,
                    new Intent(mContext, HotIssueActivity.class)
                            .putExtra("topicId", newsListBean.getTopicId())
                            .putExtra("topicName", newsListBean.getTopicName())
                            .putExtra("objButtonSwtich", newsListBean.getObjButtonHidden())
                            .putExtra("topicButtonSwtich", newsListBean.getTopicButtonHidden()));
            return;
        }

        //热线
        if (newsListBean.getShowType() == 40) {
            // Type 40 applies the same login rule, and the topic extras need topicId above 0 and a
            // non-empty name.
            if (ProjectApplication.getCurrentUser() == null) {
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(mContext, LoginActivity.class);
                return;
            }
            if (newsListBean.getTopicId() > 0 && newsListBean.getTopicName() != null
                    && newsListBean.getTopicName().length() > 0) {
                IntentUtil.startIntent(mContext,
                        new Intent(mContext, HotIssueActivity.class)
                                .putExtra("topicId", newsListBean.getTopicId())
                                .putExtra("topicName", newsListBean.getTopicName())
                                .putExtra("objButtonSwtich", newsListBean.getObjButtonHidden())
                                .putExtra("topicButtonSwtich", newsListBean.getTopicButtonHidden()));
            } else {
                IntentUtil.startIntent(mContext, HotIssueActivity.class);
            }
            return;
        }

        //我的爆料
        if (newsListBean.getShowType() == 41) {
            // Type 41 requires login before MyIssueActivity.
            if (ProjectApplication.getCurrentUser() == null) {
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(mContext, LoginActivity.class);
                return;
            }
            IntentUtil.startIntent(mContext, MyIssueActivity.class);
            return;
        }

        if (newsListBean.getShowType() == 20) {
            // Type 20 needs at least one String in getListPicUrl() for videoClassImage. No return
            // follows, but no later check matches 20.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            Intent intent = new Intent(mContext, ChannelDetailsActivity.class);
            intent.putExtra("id",
                    String.valueOf(newsListBean.getmMoreNewsClassId()));
            intent.putExtra("videoClassName", newsListBean.getTitle());
            intent.putExtra("videoClassImage", (String) newsListBean.getListPicUrl().get(0));
            intent.putExtra("shareUrl", newsListBean.getShareUrl());
            intent.putExtra("des", newsListBean.getNewsDescription());
            intent.putExtra("staticsSearch", kewords);
            intent.putExtra("staticsHome", source);
            IntentUtil.startIntent(mContext, intent);
        }

        if (newsListBean.getShowType() == 17 || newsListBean.getShowType() == 18) {
            // Types 17 and 18 start the item's own intent when it is supported and canJump passes.
            ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            Intent intent = newsListBean.getIntent(mContext);
            if (newsListBean.isSupport && canJump()) {
                intent.putExtra("newsListBean", newsListBean);
                intent.putExtra("staticsSearch", kewords);
                intent.putExtra("staticsHome", source);
                IntentUtil.startIntent(mContext, intent);
            }
        }

        //专题
        if (newsListBean.getShowType() == 71) {
            // Type 71 behaves like 105 here as well.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            LogUtil.d("beanid  = " + newsListBean.getmMoreNewsClassId());
            JumpEvent jumpEvent = new JumpEvent();
            jumpEvent.id = newsListBean.getmMoreNewsClassId();
            jumpEvent.name = newsListBean.getTitle();
            Intent intent = new Intent();
            intent.setClass(mContext, TopicNewsListActivity.class);
            intent.putExtra("topicid", jumpEvent.id + "");
            intent.putExtra("topicname", jumpEvent.name);
            intent.putExtra("fromMain", "11");
            IntentUtil.startIntent(mContext, intent);
            return;
        }

        //广播
        if (newsListBean.getShowType() == 26) {
            // Type 26 passes the id through the static ProjectApplication.tvId, as in the listener
            // version.
            ProjectApplication.tvId = newsListBean.getId();
            Intent intent = new Intent();
            intent.setClass(mContext, MediaActivity.class);
            intent.putExtra("frg", "tv");
            IntentUtil.startIntent(mContext, intent);
            return;
        }

        //外链跳转
        if (newsListBean.getShowType() == 28) {
            // Type 28 sends shareUrl and shareUrlImageV2 in addition to url and title, then
            // returns.
            Intent intent = new Intent();
            intent.setClass(mContext, NewsOutDetailActivity.class);
            intent.putExtra("url", newsListBean.getOutUrl());
            intent.putExtra("shareUrl", newsListBean.getShareUrl());
            intent.putExtra("shareUrlImageV2", newsListBean.getShareImageUrlV2());
            intent.putExtra("title", newsListBean.getTitle());
            IntentUtil.startIntent(mContext, intent);
            return;
        }

        //普通发布
        if (newsListBean.getShowType() == 61) {
            // Type 61 requires getState() to be 1, as do 62 and 63 below; any other state shows
            // the verify-account toast and returns.
            if (newsListBean.getState() != 1) {
                ToastUtil.showToast("认证账号,体验更多功能");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContext, PublishActivity.class);
            intent.putExtra("accountId", newsListBean.getMediaAccountId());
            IntentUtil.startIntent(mContext, intent);
            return;
        }

        //带图片加强版
        if (newsListBean.getShowType() == 62) {
            if (newsListBean.getState() != 1) {
                ToastUtil.showToast("认证账号,体验更多功能");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContext, HotIssueNewActivity.class);
            intent.putExtra("accountId", newsListBean.getMediaAccountId());
            IntentUtil.startIntent(mContext, intent);
            return;
        }

        //视频上传样式
        if (newsListBean.getShowType() == 63) {
            if (newsListBean.getState() != 1) {
                ToastUtil.showToast("认证账号,体验更多功能");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContext, HotIssueVideoActivity.class);
            intent.putExtra("accountId", newsListBean.getMediaAccountId());
            IntentUtil.startIntent(mContext, intent);
            return;
        }

        //推荐阅读
        if (newsListBean.getShowType() == 101) {
            // Type 101 writes the request id and starts the item's own intent, gated by isSupport
            // and then canJump.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            LogUtil.d("click view");
            Intent intent = newsListBean.getIntent(mContext);
            if (newsListBean.isSupport && canJump()) {
                intent.putExtra("newsListBean", newsListBean);
                intent.putExtra("staticsSearch", kewords);
                intent.putExtra("staticsHome", source);
                IntentUtil.startIntent(mContext, intent);
            }
            return;
        }

        //专题
        if (newsListBean.getShowType() == 11) {
            // Type 11 writes the request id before canJump, so even a refused tap updates it.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            if (canJump()) {
                LogUtil.d("beanid  = " + newsListBean.getmMoreNewsClassId());
                Intent intent = new Intent();
                intent.setClass(mContext, TopicNewsListActivity.class);
                intent.putExtra("topicid", newsListBean.getmMoreNewsClassId() + "");
                intent.putExtra("topicname", newsListBean.getTitle());
                intent.putExtra("fromMain", "1");
                IntentUtil.startIntent(mContext, intent);
            }
            return;
        }

        if (newsListBean.getShowType() == 12 || newsListBean.getShowType() == 21) {
            // Types 12 and 21 are debounced first and pick the full-screen column page only on
            // exactly API 26.
            if (canJump()) {
                if (newsListBean.getRequestId() != null) {
                    ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                } else {
                    ProjectApplication.setRecRequestid("");
                }
                Intent intent;
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    intent = new Intent(mContext,
                            ColumnDetailsForFullActivity.class);
                } else {
                    intent = new Intent(mContext,
                            ColumnDetailsActivity.class);
                }
                intent.putExtra("id",
                        String.valueOf(newsListBean.getmMoreNewsClassId()));
                intent.putExtra("videoClassName", newsListBean.getTitle());
                intent.putExtra("videoClassImage", (String) newsListBean.getListPicUrl().get(0));
                intent.putExtra("shareUrl", newsListBean.getShareUrl());
                intent.putExtra("staticsSearch", kewords);
                intent.putExtra("staticsHome", source);
                IntentUtil.startIntent(mContext, intent);
            }
            return;
        }

        //视频
        if (newsListBean.getShowType() == 7) {
            // Type 7 picks NewsDetailForFullActivity only on exactly API 26 and
            // NewsOutDetailActivity on any other level.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            if (canJump()) {
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    intent.setClass(mContext, NewsDetailForFullActivity.class);
                } else {
                    intent.setClass(mContext, NewsOutDetailActivity.class);
                }
                intent.putExtra("frg", NewsSubDetailNewFragment.class.getSimpleName());
                intent.putExtra("newsId", String.valueOf(newsListBean.getId()));
                intent.putExtra("url", String.valueOf(newsListBean.getOutUrl()));
                intent.putExtra("shareUrl", String.valueOf(newsListBean.getShareUrl()));
                intent.putExtra("Id", newsListBean.getId());
                intent.putExtra("isSub", String.valueOf(newsListBean.getMediaIsSubscribe()));
                intent.putExtra("staticsSearch", kewords);
                intent.putExtra("staticsHome", source);
                IntentUtil.startIntent(mContext, intent);
            }
            return;
        }

        //新闻脚标
        if (newsListBean.getShowType() == 8) {
            // Type 8 passes the item id as orgId to ArtDetailsActivity.
            if (canJump()) {
                Intent intent = new Intent();
                intent.setClass(mContext, ArtDetailsActivity.class);
                intent.putExtra("orgId", newsListBean.getId());
                IntentUtil.startIntent(mContext, intent);
            }
            return;
        }

        //订阅脚标
        if (newsListBean.getShowType() == 9) {
            // Type 9 opens SubscriptionMatrixActivity.
            if (canJump()) {
                Intent intent = new Intent();
                intent.setClass(mContext, SubscriptionMatrixActivity.class);
                IntentUtil.startIntent(mContext, intent);
            }
            return;
        }

        //话题脚标
        if (newsListBean.getShowType() == 13) {
            // Type 13 uses getmMoreTopicClassId and fromMain "0".
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            if (canJump()) {
                Intent intent = new Intent();
                intent.setClass(mContext, TopicNewsListActivity.class);
                intent.putExtra("topicid", newsListBean.getmMoreTopicClassId() + "");
                intent.putExtra("topicname", newsListBean.getTitle());
                intent.putExtra("fromMain", "0");
                intent.putExtra("staticsSearch", kewords);
                intent.putExtra("staticsHome", source);
                IntentUtil.startIntent(mContext, intent);
            }
            return;
        }

        //短视频脚标
        if (newsListBean.getShowType() == 14) {
            // Type 14 starts TikTokActivity at index 0 with an empty list.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            if (canJump()) {
                TikTokActivity.start(mContext, 0, new ArrayList<>(),
                    newsListBean.getId(), source);
            }
            return;
        }

        //VR
        if (newsListBean.getShowType() == 23) {
            // Type 23 needs at least two entries in getListPicUrl(); the log line reads element 1
            // before the extra is added.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            Intent intent = new Intent(mContext, VRPlayerActivity.class);
            intent.putExtra("VRPlayerActivity", newsListBean.getMedia());
            intent.putExtra("VRPlayerActivity_TEXT", newsListBean.getSummary());
            intent.putExtra("VRPlayerActivity_COLOR", newsListBean.getBgcolor());
            LogUtil.d("url =" + newsListBean.getListPicUrl().get(1));
            intent.putExtra("VRPlayerActivity_BG", (String) newsListBean.getListPicUrl().get(1));
            intent.putExtra("staticsSearch", kewords);
            intent.putExtra("staticsHome", source);
            IntentUtil.startIntent(mContext, intent);
        }

        //外链跳转
        if (newsListBean.getShowType() == 28) {
            Intent intent = new Intent();
            intent.setClass(mContext, NewsOutDetailActivity.class);
            intent.putExtra("url", newsListBean.getOutUrl());
            intent.putExtra("title", "");
            IntentUtil.startIntent(mContext, intent);
        }

        //跳转tab
        if (newsListBean.getShowType() == 15) {
            // Type 15 posts a TabEvent with the tab index and starts no activity.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            TabEvent tabEvent = new TabEvent();
            tabEvent.id = newsListBean.getTabBarIndexId();
            EventBus.getDefault().post(tabEvent);
            return;
        }

        //直接跳转积分商城
        if (newsListBean.getShowType() == 42) {
            // Type 42 opens JiFenMainActivity without a login check.
            IntentUtil.startIntent(mContext, JiFenMainActivity.class);
            return;
        }

        //小程序跳转
        if (newsListBean.getShowType() == 60) {
            // Type 60 builds the same mini-program request as the listener version; the path is
            // set only when non-empty.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = newsListBean.getWxAppName(); // 填小程序原始id
            if (null != newsListBean && null != newsListBean.getWxAppPath() && newsListBean.getWxAppPath().length() > 0) {
                req.path = newsListBean.getWxAppPath();
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
            return;
        }

        //跳转scheme
        if (newsListBean.getShowType() == 64) {
            // Type 64 opens the schema URL through ACTION_VIEW.
            Uri uri = Uri.parse(newsListBean.getNewsSchemaUrl());
            IntentUtil.startIntent(mContext, new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Listener binding for home-banner items. The handled showTypes are 1 to 4, 104, 20, 17, 18,
     * 101, 11, 12, 21, 7, 13, 14, 23 and 15. Every handler except the 104 one sets detailUrl and
     * reports SmcicUtil.bannerClick with the fixed labels 首页 and 首页轮播图 (home, home carousel), the
     * title, the id as a string, shareUrl and 0. staticsSearch is always "". Other types get no
     * listener.
     */
    public static void setNewsJumpWithStatics(View view, NewsListBean newsListBean, String source) {
        LogUtil.d(newsListBean.getTitle() + "--" + newsListBean.getShowType());
        //图文
        if (newsListBean.getShowType() > 0 && newsListBean.getShowType() < 5) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    // The click is reported before the isSupport and canJump checks, so it is
                    // counted even when navigation is then refused.
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    LogUtil.d("title = " + newsListBean.getTitle() + "----" + newsListBean.getShowType());
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    Intent intent = newsListBean.getIntent(view.getContext());
                    if (newsListBean.isSupport && canJump()) {
                        if (newsListBean.getShowType() == 6) { // 直播
                            intent.putExtra("play", "play");
                        }
                        intent.putExtra("newsListBean", newsListBean);
                        intent.putExtra("staticsSearch", "");
                        intent.putExtra("staticsHome", source);
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        // Only 104, not 401, opens the external page here, and this branch sends no banner
        // statistics. The constructor and setClass name the same activity.
        if (newsListBean.getShowType() == 104) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(view.getContext(), NewsOutDetailActivity.class);
                    intent.setClass(view.getContext(), NewsOutDetailActivity.class);
                    intent.putExtra("url", newsListBean.getOutUrl());
                    intent.putExtra("title", newsListBean.getTitle());
                    intent.putExtra("staticsSearch", "");
                    intent.putExtra("staticsHome", source);
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
        }
        // Type 20 needs a String at element 0 of getListPicUrl().
        if (newsListBean.getShowType() == 20) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    Intent intent = new Intent(view.getContext(), ChannelDetailsActivity.class);
                    intent.putExtra("id",
                            String.valueOf(newsListBean.getmMoreNewsClassId()));
                    intent.putExtra("videoClassName", newsListBean.getTitle());
                    intent.putExtra("videoClassImage", (String) newsListBean.getListPicUrl().get(0));
                    intent.putExtra("shareUrl", newsListBean.getShareUrl());
                    intent.putExtra("des", newsListBean.getNewsDescription());
                    intent.putExtra("staticsSearch", "");
                    intent.putExtra("staticsHome", source);
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
        }


        // Types 17 and 18 report the click and then start the item's own intent if it is supported
        // and canJump passes.
        if (newsListBean.getShowType() == 17 || newsListBean.getShowType() == 18) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    Intent intent = newsListBean.getIntent(view.getContext());
                    if (newsListBean.isSupport && canJump()) {
                        intent.putExtra("newsListBean", newsListBean);
                        intent.putExtra("staticsSearch", "");
                        intent.putExtra("staticsHome", source);
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
        }


        //推荐阅读
        if (newsListBean.getShowType() == 101) {
            // Type 101 writes the request id at bind time; detailUrl and the statistics are
            // written at click time.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    LogUtil.d("click view");
                    Intent intent = newsListBean.getIntent(view.getContext());
                    if (newsListBean.isSupport && canJump()) {
                        intent.putExtra("newsListBean", newsListBean);
                        intent.putExtra("staticsSearch", "");
                        intent.putExtra("staticsHome", source);
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        //专题
        if (newsListBean.getShowType() == 11) {
            // Type 11 here posts a JumpEvent over the default EventBus instead of starting
            // TopicNewsListActivity, and it has no canJump check.
            if (newsListBean.getRequestId() != null) {
                ProjectApplication.setRecRequestid(newsListBean.getRequestId());
            } else {
                ProjectApplication.setRecRequestid("");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    LogUtil.d("beanid  = " + newsListBean.getmMoreNewsClassId());
                    JumpEvent jumpEvent = new JumpEvent();
                    jumpEvent.id = newsListBean.getmMoreNewsClassId();
                    jumpEvent.name = newsListBean.getTitle();
                    EventBus.getDefault().post(jumpEvent);
                }
            });
            return;
        }
        // Types 12 and 21 write the request id only after canJump passes, and use the same
        // exact-API-26 choice of column page.
        if (newsListBean.getShowType() == 12 || newsListBean.getShowType() == 21) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    if (canJump()) {
                        if (newsListBean.getRequestId() != null) {
                            ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                        } else {
                            ProjectApplication.setRecRequestid("");
                        }
                        Intent intent;
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            intent = new Intent(view.getContext(),
                                    ColumnDetailsForFullActivity.class);
                        } else {
                            intent = new Intent(view.getContext(),
                                    ColumnDetailsActivity.class);
                        }
                        intent.putExtra("id",
                                String.valueOf(newsListBean.getmMoreNewsClassId()));
                        intent.putExtra("videoClassName", newsListBean.getTitle());
                        intent.putExtra("videoClassImage", (String) newsListBean.getListPicUrl().get(0));
                        intent.putExtra("shareUrl", newsListBean.getShareUrl());
                        intent.putExtra("staticsSearch", "");
                        intent.putExtra("staticsHome", source);
                        IntentUtil.startIntent(view.getContext(), intent);


                    }
                }
            });
            return;
        }
        //视频
        if (newsListBean.getShowType() == 7) {
            // Type 7 writes the request id even when canJump then refuses the tap.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    if (canJump()) {
                        Intent intent = new Intent();
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            intent.setClass(view.getContext(), NewsDetailForFullActivity.class);
                        } else {
                            intent.setClass(view.getContext(), NewsOutDetailActivity.class);
                        }
                        intent.putExtra("frg", NewsSubDetailNewFragment.class.getSimpleName());
                        intent.putExtra("newsId", String.valueOf(newsListBean.getId()));
                        intent.putExtra("url", String.valueOf(newsListBean.getOutUrl()));
                        intent.putExtra("shareUrl", String.valueOf(newsListBean.getShareUrl()));
                        intent.putExtra("Id", newsListBean.getId());
                        intent.putExtra("isSub", String.valueOf(newsListBean.getMediaIsSubscribe()));
                        intent.putExtra("staticsSearch", "");
                        intent.putExtra("staticsHome", source);
                        IntentUtil.startIntent(view.getContext(), intent);

                    }
                }
            });
            return;
        }
        //话题脚标
        if (newsListBean.getShowType() == 13) {
            // Type 13 opens the topic list with getmMoreTopicClassId and fromMain "0".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    if (canJump()) {
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), TopicNewsListActivity.class);

                        intent.putExtra("topicid", newsListBean.getmMoreTopicClassId() + "");
                        intent.putExtra("topicname", newsListBean.getTitle());
                        intent.putExtra("fromMain", "0");
                        intent.putExtra("staticsSearch", "");
                        intent.putExtra("staticsHome", source);
                        IntentUtil.startIntent(view.getContext(), intent);

                    }
                }
            });
            return;
        }
        //短视频脚标
        if (newsListBean.getShowType() == 14) {
            // Type 14 builds a VideoBean holding the item id and news class id as strings and
            // takes the target intent from VideoBean.getIntent, instead of calling
            // TikTokActivity.start as the other two routers do.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    if (canJump()) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setId(newsListBean.getId() + "");
                        videoBean.setmNewsCateId(newsListBean.getmMoreNewsClassId() + "");
                        Intent intent =  videoBean.getIntent(view.getContext());
                        intent.putExtra("staticsSearch", "");
                        intent.putExtra("staticsHome", source);
                        IntentUtil.startIntent(view.getContext(), intent);
                    }
                }
            });
            return;
        }
        //VR
        if (newsListBean.getShowType() == 23) {
            // Type 23 needs two entries in getListPicUrl(), and it adds no staticsSearch or
            // staticsHome extras.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    Intent intent = new Intent(view.getContext(), VRPlayerActivity.class);
                    intent.putExtra("VRPlayerActivity", newsListBean.getMedia());
                    intent.putExtra("VRPlayerActivity_TEXT", newsListBean.getSummary());
                    intent.putExtra("VRPlayerActivity_COLOR", newsListBean.getBgcolor());
                    LogUtil.d("url =" + newsListBean.getListPicUrl().get(1));
                    intent.putExtra("VRPlayerActivity_BG", (String) newsListBean.getListPicUrl().get(1));
                    IntentUtil.startIntent(view.getContext(), intent);
                }
            });
        }
        //跳转tab
        if (newsListBean.getShowType() == 15) {
            // Type 15 reports the click and posts a TabEvent with the tab index.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectApplication.detailUrl = newsListBean.getAndroidJsonConUrl();
                    SmcicUtil.bannerClick("首页", "首页轮播图", newsListBean.getTitle(), "" + newsListBean.getId(), newsListBean.getShareUrl(), 0);
                    if (newsListBean.getRequestId() != null) {
                        ProjectApplication.setRecRequestid(newsListBean.getRequestId());
                    } else {
                        ProjectApplication.setRecRequestid("");
                    }
                    TabEvent tabEvent = new TabEvent();
                    tabEvent.id = newsListBean.getTabBarIndexId();
                    EventBus.getDefault().post(tabEvent);
                }
            });
        }


    }

    /**
     * 设置关闭点击
     */
    public static void setLoseListener(View view, NewsListBean newsListBean, int position, OnCustomClickListener listener) {
        // Both close buttons, iv_lose and iv_lose_2, forward to listener with the bound position;
        // either can be missing from the layout. Visibility is reset on every bind from
        // isShowLose, so a recycled row does not keep the previous item's state.
        ImageView img = view.findViewById(R.id.iv_lose);
        if (img != null) {
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCustomerListener(v, position);
                }
            });
            img.setVisibility(newsListBean.isShowLose() ? View.VISIBLE : View.GONE);
        }

        // img is reused for the second button; its visibility is set before the listener, with the
        // same rule.
        img = view.findViewById(R.id.iv_lose_2);
        if (img != null) {
            img.setVisibility(newsListBean.isShowLose() ? View.VISIBLE : View.GONE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCustomerListener(v, position);
                }
            });
        }

        // The comment count is written only when isShowCommentNum is true; e.g. 12 shows "12评".
        // Otherwise the text is left as it was and the view is not hidden.
        TextView tv = view.findViewById(R.id.tv_comment_num);
        if (tv != null && newsListBean.isShowCommentNum()) {
            tv.setText(newsListBean.getNewsCommentNum() + "评");
        }
    }
}
