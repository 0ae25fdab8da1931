/*
 * Runs a search screen. The trimmed text of et_search is kept in mKeyWord, checked by
 * validateKeyWord, and passed to SearchFragmentAdapter, which feeds a six-tab ViewPager tied to a
 * MagicIndicator. While the field is empty, a topic panel showing past keywords takes the place of
 * the results area. The history list is newest first, loaded from preferences during setup, saved
 * again as a copy after each change, and drawn by initSearchHistory as wrapped rows of tags.
 * initView finds every view and builds the adapter, so the listeners and helper methods depend on
 * it having run first.
 */
package com.ixberix.cnwest.module.home.news.search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.SearchFragmentAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchHotResultBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.module.hotline.search.HotSearchContract;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.skin.SkinTitleView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * Serves as the HotSearchContract.View for whatever presenter bindPresenter supplies. The
 * presenter is used only if it is bound before initView, which requests the topic list, and it is
 * cleared in onDestroyView.
 */
public class SearchMainFragment extends BaseFragment implements HotSearchContract.View, OnCustomClickListener {
    /**
     * Preferences key under which the history list is stored and read back.
     */
    private static String KEY = "SEARCH_HISTORY";
    private EditText et_search;
    private LinearLayout sp;
    private TextView tv_clear;
    public ImageView iv_clear;
    private TextView tv_close;
    private ScrollView ll_topic;
    private TextView tv_huati;
    private LinearLayout ll_parent;
    private LinearLayout ll_history;
    private LinearLayout ll_like;
    private ImageView iv_empty;
    private HotSearchContract.Presenter mPresenter;
    public TextView tv_1;
    public TextView tv_2;
    public TextView tv_3;
    public TextView tv_4;
    public TextView tv_5;
    public TextView tv_6;
    public TextView tv_7;
    public TextView tv_8;
    public TextView tv_9;
    public TextView tv_10;
    public TextView tv_more;
    /**
     * Filled in initTopic so that index 0 to 9 refers to tv_1 to tv_10. The other three arrays
     * below follow the same numbering.
     */
    public TextView[] textViews = new TextView[10];
    public ImageView iv_1;
    public ImageView iv_2;
    public ImageView iv_3;
    public ImageView iv_4;
    public ImageView iv_5;
    public ImageView iv_6;
    public ImageView iv_7;
    public ImageView iv_8;
    public ImageView iv_9;
    public ImageView iv_10;
    public TextView[] titles = new TextView[10];
    public ImageView[] imageViews = new ImageView[10];
    public LinearLayout ll_1;
    public LinearLayout ll_2;
    public LinearLayout ll_3;
    public LinearLayout ll_4;
    public LinearLayout ll_5;
    public LinearLayout ll_6;
    public LinearLayout ll_7;
    public LinearLayout ll_8;
    public LinearLayout ll_9;
    public LinearLayout ll_10;
    public LinearLayout ll_like_1;
    public LinearLayout ll_like_2;
    public LinearLayout ll_like_3;
    public LinearLayout ll_like_4;
    public LinearLayout ll_like_5;
    public LinearLayout ll_like_6;
    public LinearLayout ll_like_7;
    public LinearLayout ll_like_8;
    public LinearLayout ll_like_9;
    public LinearLayout ll_like_10;
    public LinearLayout[] linearLayouts = new LinearLayout[10];
    public LinearLayout[] likeLinearLayouts = new LinearLayout[10];
    /**
     * The close-button handler compares this against "department", "main" and "sub" to pick a
     * presenter call. With any other value, including the empty default, the keyword is added to
     * history and searchNews is called.
     */
    public String from = "";
    public String fromkey = "";
    public String fromkeyId = "";

    /**
     * Newest entry at index 0. addHistory keeps entries unique by equals.
     */
    public List<String> history = new ArrayList<>();
    /**
     * Updated after each edit with the trimmed field text. When it is empty at search time, it is
     * filled from ProjectApplication.searchKey if that is non-blank.
     */
    private String mKeyWord;
    private SearchFragmentAdapter searchFragmentAdapter;
    private CommonNavigator mNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    /**
     * Tab titles for the indicator. The length of this array is the tab count that getCount
     * returns.
     */
    private String[] strings = new String[]{"综合", "专题", "视频", "陕西号", "直播", "热线"};

    public SearchMainFragment() {
        super(R.layout.frg_main_search);
    }


    @Override
    public void onResume() {
        // Drops focus from the field when it already holds text, so returning to the screen does
        // not leave the field focused over existing results.
        super.onResume();
        LogUtil.d("search resumen");
        if (et_search != null) {
            if (et_search.getText().toString().trim().length() > 0)
                et_search.clearFocus();
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments() must not be null here. Both values may be null, but only fromkey is
        // null-checked further down.
        fromkey = getArguments().getString("keyword");
        fromkeyId = getArguments().getString("keywordId");
        // Night mode uses a black status bar. Day mode uses a white one with dark status text.
        // Both modes hide the navigation bar.
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .fitsSystemWindows(true)
                    .init();
        }
        et_search = rootView.findViewById(R.id.et_search);
        ll_topic = rootView.findViewById(R.id.sl_topic);
        tv_huati = rootView.findViewById(R.id.tv_huati);
        tv_huati.setVisibility(View.GONE);
        ll_parent = rootView.findViewById(R.id.ll_parent);
        ll_history = rootView.findViewById(R.id.ll_history);
        ll_like = rootView.findViewById(R.id.ll_like);
        iv_clear = rootView.findViewById(R.id.iv_clear);
        tv_clear = rootView.findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeHistory();
            }
        });
        sp = rootView.findViewById(R.id.sp);
        // The results area stays hidden until a keyword is typed or submitted.
        sp.setVisibility(View.GONE);

        // The app-wide default keyword appears as a hint. Both search handlers fall back to it
        // when the user submits an empty field.
        if (ProjectApplication.searchKey != null && ProjectApplication.searchKey.trim().length() > 0) {
            et_search.setHint(ProjectApplication.searchKey);
        }

        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        // Focus is requested at once so the user can type straight away.
        et_search.requestFocus();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the keyboard's search action is handled; any other action returns false and
                // is left to the default handling. Example: with an empty field and searchKey
                // "abc", mKeyWord becomes "abc" and passes validation. addHistory("abc") then
                // returns early, because the default keyword is never recorded in history.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(mKeyWord)) {
                        LogUtil.d("key = " + ProjectApplication.searchKey);
                        if (ProjectApplication.searchKey != null && ProjectApplication.searchKey.trim().length() > 0) {
                            mKeyWord = ProjectApplication.searchKey;
                        }
                    }
                    if (!TextUtils.isEmpty(mKeyWord)) {
                        // A valid keyword switches to the results area and sends the keyword to
                        // every tab through the adapter. This path does not call the presenter.
                        if (validateKeyWord(mKeyWord)) {
                            ll_topic.setVisibility(View.GONE);
                            sp.setVisibility(View.VISIBLE);
                            searchFragmentAdapter.setKey(mKeyWord);
                            addHistory(mKeyWord);
                        } else {
                            ToastUtil.showToast("无查询结果");
                        }

                    } else {
                        ToastUtil.showToast("关键字不能为空");
                    }
                    // Reporting the search action as handled stops the editor from also applying
                    // its default behaviour.
                    handled = true;
                }
                return handled;
            }
        });
        // The tv_close label also serves as a mode flag. The watcher sets it to 搜索 while there is
        // text and to 取消 when there is none, and the click handler reads that label to decide
        // between closing and searching.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().trim().length() > 0) {
                    tv_close.setText("搜索");
                    ll_topic.setVisibility(View.GONE);
                    sp.setVisibility(View.VISIBLE);
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_close.setText("取消");
                    // With from set to "department" or "sub", clearing the field hides the results
                    // but does not bring the topic panel back.
                    if (!from.equals("department") && !from.equals("sub")) {
                        ll_topic.setVisibility(View.VISIBLE);
                    }
                    sp.setVisibility(View.GONE);
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so mKeyWord always holds the trimmed text from the
                // latest edit.
                if (s != null)
                    mKeyWord = s.toString().trim();
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher, which sets the label back to 取消 and
                // may re-show the topic panel.
                et_search.setText("");
                sp.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
            }
        });

        // This lookup comes after the watcher is registered. That works because the watcher only
        // reads tv_close when the text later changes.
        tv_close = rootView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消 closes the whole activity; any other label runs a search using the same
                // fallback and validation as the keyboard handler.
                if (tv_close.getText().equals("取消")) {
                    getActivity().finish();
                } else {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(mKeyWord)) {
                        if (ProjectApplication.searchKey != null && ProjectApplication.searchKey.trim().length() > 0) {
                            mKeyWord = ProjectApplication.searchKey;
                        }
                    }
                    if (!TextUtils.isEmpty(mKeyWord)) {
                        if (validateKeyWord(mKeyWord)) {
                            searchFragmentAdapter.setKey(mKeyWord);
                            // Logs an analytics search event for the keyword before the presenter
                            // is called.
                            SmcicUtil.searchRequest(new String[]{mKeyWord}, new String[]{}, false, false, 10, new String[]{});

                            // Only the default branch records history. The department, main and
                            // sub searches leave history unchanged.
                            if (from.equals("department")) {
                                mPresenter.searchDepartment(mKeyWord);
                            } else if (from.equals("main")) {
                                mPresenter.refreshData(1, mKeyWord);
                            } else if (from.equals("sub")) {
                                mPresenter.searchSub(mKeyWord, false);
                            } else {
                                addHistory(mKeyWord);
                                mPresenter.searchNews(1, mKeyWord);
                            }
                        } else {
                            ToastUtil.showToast("无查询结果");
                        }

                    } else {
                        ToastUtil.showToast("关键字不能为空");
                    }
                }
            }
        });
        // Order matters here. Topic views are looked up first, the topic list is requested only if
        // a presenter is already bound, and stored history is loaded before initMagic creates the
        // adapter that the listeners use.
        initTopic(rootView);
        if (mPresenter != null)
            mPresenter.getTopicList();
        readDiskDataToMemory();

        initMagic();

        // An incoming keyword becomes the hint and is copied to the clipboard as plain text. The
        // label is forced to 取消, so pressing it closes the screen rather than searching.
        if (fromkey != null && fromkey.length() > 0) {
            et_search.setHint(fromkey);
            ClipboardManager cmb = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("热词", fromkey));
            tv_close.setText("取消");
        }

    }

    /**
     * Links the tab strip and the pager. The indicator gets a top margin equal to the status bar
     * height, and this cast requires its parent to be a LinearLayout.
     */
    private void initMagic() {

        mIndicator = rootView.findViewById(R.id.indicator);
        ViewGroup.LayoutParams layoutParams = mIndicator.getLayoutParams();
        LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        marginLayoutParams.topMargin = Constants.STATUS_BAR_HEIGHT;
        mIndicator.setLayoutParams(marginLayoutParams);
        mViewPager = rootView.findViewById(R.id.vp_media);
        // Keeps up to three pages on each side of the current one alive. For example, from tab 0,
        // tabs 1 to 3 stay created while 4 and 5 may be destroyed.
        mViewPager.setOffscreenPageLimit(3);
        FragmentManager fm = getChildFragmentManager();
        searchFragmentAdapter = new SearchFragmentAdapter(fm);
        mNavigator = new CommonNavigator(getContext());
        mNavigator.setFollowTouch(true);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SkinTitleView simplePagerTitleView = new SkinTitleView(getContext());
                simplePagerTitleView.setText(strings[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                // All three branches apply the same 7dp horizontal padding.
                if (index == 0) {
                    int padding = UIUtil.dip2px(context, 7);
                    simplePagerTitleView.setPadding(padding, 0, padding, 0);
                } else if (index == 1) {
                    int padding = UIUtil.dip2px(context, 7);
                    simplePagerTitleView.setPadding(padding, 0, padding, 0);
                } else {
                    int padding = UIUtil.dip2px(context, 7);
                    simplePagerTitleView.setPadding(padding, 0, padding, 0);
                }

                // Selected and normal title colours depend on night mode and are fixed when each
                // title view is created.
                if (ProjectApplication.isInNightMode()) {
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
                } else {
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
                }

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap jumps the pager to that tab's index. ViewPagerHelper then
                        // moves the indicator to match.
                        mViewPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setGravity(Gravity.CENTER);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getContext());
                // Line colour comes from the stored theme colour. It falls back to the blue
                // constant when none has been saved.
                indicator.setColors(PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4);
                // In MODE_EXACTLY the line is always 25dp wide, whatever the width of the title.
                indicator.setLineWidth(DensityUtil.dip2px(25));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }

        };
        mNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(mNavigator);
        //adapter与Viewpager绑定
        mViewPager.setAdapter(searchFragmentAdapter);
        //ViewPager与magicIndicator绑定
        ViewPagerHelper.bind(mIndicator, mViewPager);
        //viewpager切换
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Looks the views up in the view passed in and fills the four parallel arrays. It must run
     * before anything reads those arrays.
     */
    private void initTopic(View view) {
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_3 = view.findViewById(R.id.tv_3);
        tv_4 = view.findViewById(R.id.tv_4);
        tv_5 = view.findViewById(R.id.tv_5);
        tv_6 = view.findViewById(R.id.tv_6);
        tv_7 = view.findViewById(R.id.tv_7);
        tv_8 = view.findViewById(R.id.tv_8);
        tv_9 = view.findViewById(R.id.tv_9);
        tv_10 = view.findViewById(R.id.tv_10);
        tv_more = view.findViewById(R.id.tv_more);
        textViews[0] = tv_1;
        textViews[1] = tv_2;
        textViews[2] = tv_3;
        textViews[3] = tv_4;
        textViews[4] = tv_5;
        textViews[5] = tv_6;
        textViews[6] = tv_7;
        textViews[7] = tv_8;
        textViews[8] = tv_9;
        textViews[9] = tv_10;
        titles[0] = view.findViewById(R.id.tv_like_title_1);
        titles[1] = view.findViewById(R.id.tv_like_title_2);
        titles[2] = view.findViewById(R.id.tv_like_title_3);
        titles[3] = view.findViewById(R.id.tv_like_title_4);
        titles[4] = view.findViewById(R.id.tv_like_title_5);
        titles[5] = view.findViewById(R.id.tv_like_title_6);
        titles[6] = view.findViewById(R.id.tv_like_title_7);
        titles[7] = view.findViewById(R.id.tv_like_title_8);
        titles[8] = view.findViewById(R.id.tv_like_title_9);
        titles[9] = view.findViewById(R.id.tv_like_title_10);
        iv_1 = view.findViewById(R.id.iv_1);
        iv_2 = view.findViewById(R.id.iv_2);
        iv_3 = view.findViewById(R.id.iv_3);
        iv_4 = view.findViewById(R.id.iv_4);
        iv_5 = view.findViewById(R.id.iv_5);
        iv_6 = view.findViewById(R.id.iv_6);
        iv_7 = view.findViewById(R.id.iv_7);
        iv_8 = view.findViewById(R.id.iv_8);
        iv_9 = view.findViewById(R.id.iv_9);
        iv_10 = view.findViewById(R.id.iv_10);
        imageViews[0] = iv_1;
        imageViews[1] = iv_2;
        imageViews[2] = iv_3;
        imageViews[3] = iv_4;
        imageViews[4] = iv_5;
        imageViews[5] = iv_6;
        imageViews[6] = iv_7;
        imageViews[7] = iv_8;
        imageViews[8] = iv_9;
        imageViews[9] = iv_10;

        ll_1 = view.findViewById(R.id.ll_1);
        ll_2 = view.findViewById(R.id.ll_2);
        ll_3 = view.findViewById(R.id.ll_3);
        ll_4 = view.findViewById(R.id.ll_4);
        ll_5 = view.findViewById(R.id.ll_5);
        ll_6 = view.findViewById(R.id.ll_6);
        ll_7 = view.findViewById(R.id.ll_7);
        ll_8 = view.findViewById(R.id.ll_8);
        ll_9 = view.findViewById(R.id.ll_9);
        ll_10 = view.findViewById(R.id.ll_10);
        linearLayouts[0] = ll_1;
        linearLayouts[1] = ll_2;
        linearLayouts[2] = ll_3;
        linearLayouts[3] = ll_4;
        linearLayouts[4] = ll_5;
        linearLayouts[5] = ll_6;
        linearLayouts[6] = ll_7;
        linearLayouts[7] = ll_8;
        linearLayouts[8] = ll_9;
        linearLayouts[9] = ll_10;
        ll_like_1 = view.findViewById(R.id.ll_1);
        ll_like_2 = view.findViewById(R.id.ll_like_2);
        ll_like_3 = view.findViewById(R.id.ll_like_3);
        ll_like_4 = view.findViewById(R.id.ll_like_4);
        ll_like_5 = view.findViewById(R.id.ll_like_5);
        ll_like_6 = view.findViewById(R.id.ll_like_6);
        ll_like_7 = view.findViewById(R.id.ll_like_7);
        ll_like_8 = view.findViewById(R.id.ll_like_8);
        ll_like_9 = view.findViewById(R.id.ll_like_9);
        ll_like_10 = view.findViewById(R.id.ll_like_10);
        likeLinearLayouts[0] = ll_like_1;
        likeLinearLayouts[1] = ll_like_2;
        likeLinearLayouts[2] = ll_like_3;
        likeLinearLayouts[3] = ll_like_4;
        likeLinearLayouts[4] = ll_like_5;
        likeLinearLayouts[5] = ll_like_6;
        likeLinearLayouts[6] = ll_like_7;
        likeLinearLayouts[7] = ll_like_8;
        likeLinearLayouts[8] = ll_like_9;
        likeLinearLayouts[9] = ll_like_10;
    }

    /**
     * Removes every character in the punctuation class, which covers both ASCII and full-width
     * forms. A keyword passes only if sql_inj finds no token in the original string and the
     * stripped text is 1 to 19 characters long. Example: "abc!" becomes "abc", length 3, so it
     * passes. "!!!" becomes empty, so it fails. "order" fails because it contains "or".
     */
    private boolean validateKeyWord(String str) {
        String regxStr = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regxStr);
        Matcher m = pattern.matcher(str);
        LogUtil.d(str);
        LogUtil.d(m.replaceAll("").trim());
        // The length limit applies to the stripped text. A keyword of 25 characters that includes
        // 10 punctuation marks therefore passes at 15.
        return !sql_inj(str) && m.replaceAll("").trim().length() > 0 && m.replaceAll("").trim().length() < 20;


    }

    /**
     * Returns true when any token appears as a case-sensitive substring of str. The loop checks
     * every token and does not stop at the first match.
     */
    public static boolean sql_inj(String str) {
        String inj_str = "'|and|exec|insert|select|delete|update|for| "
                + "count|*|%|chr|mid|master|truncate|" + "char|declare|or|-|+";
        // TextUtils.split treats the separator as a regex, so "\\|" splits on a literal pipe. One
        // resulting token is " count", which keeps its leading space.
        String inj_stra[] = TextUtils.split(inj_str, "\\|");
        boolean result = false;
        for (int i = 0; i < inj_stra.length; i++) {
            if (str.indexOf(inj_stra[i]) >= 0) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Override
    public void onCustomerListener(View view, int pos) {

    }

    /**
     * This callback and the contract callbacks after it, up to bindPresenter, have empty bodies,
     * so presenter calls to them change nothing on this screen.
     */
    @Override
    public void onErrorClick() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showLoadingFooter(boolean display) {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showFollowSuccess(int pos) {

    }

    @Override
    public void bindPresenter(HotSearchContract.Presenter presenter) {
        // Stored for the close-button handler and for the topic-list request in initView.
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    /**
     * The list itself is not shown here. The only effect is setting the label back to 取消, so the
     * next press closes the screen.
     */
    @Override
    public void showListData(List list, boolean isLoadMore) {
        LogUtil.d("showlist");
        tv_close.setText("取消");
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter once the view is torn down, so no later call reaches it through
        // this fragment.
        unbindPresenter();
    }

    @Override
    public void showTopic(SearchHotResultBean<List<NewsListBean>> beans) {
        beans.getHotpot();
        initSearchHistory(history);
    }

    /**
     * Lays out the strings as tags in wrapped rows, with widths measured in pixels. Example:
     * screen 1080px at density 3 gives a usable width of 990, and each tag is 300 wide plus a 24px
     * gap. Remaining width goes 990, then 666, then 342, then 18. The fourth tag does not fit in
     * 18, so remindWidth resets to 990, add is set, and i is decremented to retry that tag. On the
     * retry the full row is added and a new row starts.
     */
    private void initSearchHistory(List<String> beanList) {
        ll_parent.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(rootView.getContext());
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(parentParams);
        // The margins are set after the params are attached, which still works because the same
        // params object is shared by every row built here.
        parentParams.setMargins(0, (int) dipToPx(10), 0, 0);
        float width = getScreenWidth() - dipToPx(30);
        float remindWidth = width;
        boolean add = false;
        for (int i = 0; i < beanList.size(); i++) {
            if (add) {
                ll_parent.addView(linearLayout);
                linearLayout = new LinearLayout(rootView.getContext());
                linearLayout.setLayoutParams(parentParams);
                add = false;
            }
            TextView textView = (TextView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.topic_class, null);
            textView.setText(beanList.get(i));
            // Passing 0 for both specs is the same as MeasureSpec.UNSPECIFIED, so the measured
            // width is the tag's natural width.
            textView.measure(0, 0);
            // A tag wider than a whole row gets a row of its own. add is set so the next tag
            // starts on a fresh row.
            if (width < textView.getMeasuredWidth()) {
                // too wide for any row: give it a row of its own
                ll_parent.addView(linearLayout);
                linearLayout = new LinearLayout(rootView.getContext());
                linearLayout.setLayoutParams(parentParams);
                linearLayout.addView(textView);
                add = true;
                continue;
            } else {
                if (remindWidth < textView.getMeasuredWidth()) {
                    // no room left in this row: retry the item on a new row
                    remindWidth = width;
                    add = true;
                    i--;
                    continue;
                } else {
                    // Subtracts the tag width plus an 8dp gap, including for the first tag in a
                    // row, which is drawn without that left margin.
                    remindWidth -= (textView.getMeasuredWidth() + dipToPx(8));
                    if (linearLayout.getChildCount() == 0) {
                        linearLayout.addView(textView);
                    } else {
                        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        childParams.setMargins((int) dipToPx(8), 0, 0, 0);
                        textView.setLayoutParams(childParams);
                        linearLayout.addView(textView);
                    }
                }
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag("topicclass");
                    String text = ((TextView) v).getText().toString();
                    ll_topic.setVisibility(View.GONE);
                    sp.setVisibility(View.VISIBLE);
                    // setText triggers the watcher, which shows results and sets the label to 搜索.
                    // The following line then changes the label to 取消.
                    et_search.setText(text);
                    tv_close.setText("取消");
                    searchFragmentAdapter.setKey(text);
                    iv_clear.setVisibility(View.VISIBLE);
                    SmcicUtil.appClick("HistoricalKeyWordsSearch");
                    // Unlike the close button, a tapped history tag only updates the adapter and
                    // analytics. It does not call the presenter.
                    SmcicUtil.searchRequest(new String[]{text}, new String[]{}, true, false, 10, new String[]{});

                }
            });
        }
        // Removing the row before adding it stops the final row from being attached twice. With an
        // empty list, one empty row is added.
        ll_parent.removeView(linearLayout);
        ll_parent.addView(linearLayout);
    }

    /**
     * Converts dp to pixels using the display density. For example, 10dp at density 3 gives 30px.
     */
    private float dipToPx(int dip) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, rootView.getResources().getDisplayMetrics());
    }

    private float getScreenWidth() {
        return rootView.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The default searchKey is never stored. A new keyword goes to the front, the tags are redrawn
     * and the list is saved, while a duplicate changes nothing. Only the first entry into an empty
     * list makes the history panels visible again.
     */
    public void addHistory(String str) {
        if (str.equals(ProjectApplication.searchKey)) {
            return;
        }
        if (history.size() > 0) {
            boolean flag = false;
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).equals(str)) {
                    flag = true;
                }
            }
            if (!flag) {
                history.add(0, str);
                initSearchHistory(history);
                saveDataToDisk();
            }
        } else {
            history.add(0, str);
            ll_parent.setVisibility(View.VISIBLE);
            ll_history.setVisibility(View.VISIBLE);
            initSearchHistory(history);
            saveDataToDisk();
        }


    }

    /**
     * Redraws using the now empty list, which leaves a single empty row, saves the empty list, and
     * hides the panels.
     */
    public void removeHistory() {
        history.clear();
        initSearchHistory(history);
        saveDataToDisk();
        ll_parent.setVisibility(View.GONE);
        ll_history.setVisibility(View.GONE);
    }

    private void readDiskDataToMemory() {
        // When nothing is stored yet, an empty list is saved and the panels are hidden. Otherwise
        // the stored list becomes history, and the panels are hidden if it is empty.
        if (((List<String>) PreferencesUtil.getPreferences(getContext(), KEY)) == null) {
            history = new ArrayList<>();
            PreferencesUtil.setPreferences(getContext(), KEY, history);
            ll_parent.setVisibility(View.GONE);
            ll_history.setVisibility(View.GONE);
        } else {
            history = ((List<String>) PreferencesUtil.getPreferences(getContext(), KEY));
            if (history == null || history.size() == 0) {
                ll_parent.setVisibility(View.GONE);
                ll_history.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves a new ArrayList containing the current entries rather than the history field itself.
     */
    private void saveDataToDisk() {
        List<String> list = new ArrayList<>();
        list.addAll(history);
        PreferencesUtil.setPreferences(getContext(), KEY, list);
    }
}
