/*
 * Shows one news item fetched by id. initData reads the id, the picture setting, the font size and
 * the image options, initView binds the views, and onCreate starts a GetNewDetail request and
 * wires the back, reload and pull-to-close actions. When the server answers with result "1",
 * bindNews builds the picture, video and audio lists and hands the body to AddContentView.
 * AddContentView splits the body at {$mark:...$} placeholders into WebView text blocks and inline
 * picture, video or audio views. bindNews then fills in the title, time, source, editor and header
 * picture.
 */
package com.ixberix.cnwest.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberix.cnwest.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsPictureBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.request.GetNewsMovieDetailService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 新闻详细页面
 */
public class NewsMovieDetailActivity extends BaseActivity {
    /**
     * One shared loader; every image on the page goes through it with optionstoppic.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    // 新闻内容
    private LinearLayout llnewsContent;
    // 顶部返回按钮
    private ImageView btnLeft;
    // 加载内容
    private RelativeLayout rlloading;
    /**
     * Made visible as soon as any response arrives, whatever its outcome.
     */
    private LinearLayout llallmain;
    /**
     * Shown after an empty, failed or non-"1" response and hidden when a request begins; tapping
     * it reruns loadData with the current newsId.
     */
    private ImageButton ibReloading;
    /**
     * Set from the intent in initData, then replaced by the id in the response, so a reload asks
     * for the id the server returned.
     */
    private String newsId;
    // 新闻实体对象
    private NNewsBean nnewsBean;
    private TextView tvNewsTitle;
    private TextView tvNewsCreateTime;
    private TextView tvNewsFrom;
    private TextView tvNewsAuthor;
    // 用于下拉刷新和关闭当前activity
    private PullToRefreshScrollView pull_refresh_scrollview;
    // 新闻内容中的图片列表
    private List<BaseBean> newsPicslist;
    // 如果有视频的快捷播放图片
    private List<BaseBean> newsVideolist;
    // 新闻中的音频
    private List<BaseBean> newsAudiolist;
    // 在新闻头部的图片
    private static ImageView ivNewsPic;
    // 在有播放视频的情况下 不显示新闻头部 顶点播放视频
    private ImageButton ibPlayVideo;
    private ImageView ivPlayVideoPic;
    // 顶部
    DisplayImageOptions optionstoppic;

    // 是否显示图片
    private boolean showPic = true;
    /**
     * Starts true and is cleared by AddContentView when the body holds a video mark; bindNews
     * reads it only after the body has been parsed.
     */
    private boolean isHasVideo = true;
    // 播放按钮
    private RelativeLayout rlplayview;
    private TextView tvPicfirstDescription;
    private RelativeLayout RlNewsPicMark;
    /**
     * Written into the <font size> attribute of every WebView block built by ReplaceNewsMark.
     */
    int fontsize;

    /**
     * 页面加载
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // loadData reads newsId and the listeners below use views, so initData and initView must
        // already have run by this point.
        loadData();
        btnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aContext.finish();
            }
        });

        ibReloading.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // 下拉头部消失
        pull_refresh_scrollview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch re-applies the close-page labels and drawable; returning false
                // leaves the touch to the scroll view.
                hideRefreshHeader();
                return false;
            }
        });
        // 刷新关闭页面
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A completed pull does not refresh anything; it closes the activity.
                hideRefreshHeader();
                aContext.finish();
            }
        });
        // 动态控制图片比例
        ViewTreeObserver vto = ivNewsPic.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @SuppressLint("NewApi")
            public boolean onPreDraw() {
                // Sets right or bottom padding on RlNewsPicMark to half the space the drawable
                // leaves free when scaled to the view at its own aspect ratio. For a 640x320
                // drawable in a 720x480 view, 2 is not below 1.5, so the bottom padding is (480 -
                // 360) / 2 = 60. For a 300x400 drawable, 0.75 is below 1.5, so the right padding
                // is (720 - 360) / 2 = 180.
                int finalHeight = ivNewsPic.getMeasuredHeight();
                int finalWidth = ivNewsPic.getMeasuredWidth();
                Rect rect = ivNewsPic.getDrawable().getBounds();
                float rectHeight = rect.bottom;
                float rectWidth = rect.right;
                // Does nothing while the drawable or the view has no size yet, which also avoids
                // dividing by zero.
                if (rectHeight == 0 || rectWidth == 0 || finalHeight == 0
                        || finalWidth == 0) {
                } else if ((rectWidth / rectHeight) < ((float) finalWidth / (float) finalHeight)) {
                    int paddingRight = (finalWidth - (int) (rectWidth / rectHeight * finalHeight)) / 2;
                    RlNewsPicMark.setPadding(0, 0, paddingRight, 0);
                } else {
                    int paddingBottom = (finalHeight - (int) (rectHeight / rectWidth * finalWidth)) / 2;
                    RlNewsPicMark.setPadding(0, 0, 0, paddingBottom);
                }
                // Returning true lets the frame draw; the listener stays registered and recomputes
                // the padding before every draw.
                return true;
            }
        });
        Toast.makeText(getApplicationContext(),"here",Toast.LENGTH_LONG).show();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The request body is {"id": newsId}; each call starts a new task.
        JSONObject params = new JSONObject();
        try {
            params.put("id", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new GetNewDetail().execute(params);
    }

    @Override
    protected void initData() {
        // One placeholder serves for loading, an empty URI and failure; images are cached in
        // memory and on disc and decoded as RGB_565, which uses half the memory of ARGB_8888.
        optionstoppic = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_640x320)
                .showImageForEmptyUri(R.drawable.image_load_640x320)
                .showImageOnFail(R.drawable.image_load_640x320).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The extra must be present, since calling toString on a missing extra throws before the
        // page loads.
        newsId = getIntent().getSerializableExtra(CommonData.INTENT_NEWS_ID).toString();
        showPic = NetTools.checkOutShowPic(aContext);
        fontsize = UtilTools.getIntSharedPreferences(aContext,
                CommonData.SPSETTINGNAME, CommonData.SPFONTSIZE,
                CommonStaticData.fontSizes[1]);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_news_moviedetail);
        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        btnLeft.setVisibility(View.VISIBLE);
        tvNewsTitle = (TextView) findViewById(R.id.tvNewsTitle);
        tvNewsFrom = (TextView) findViewById(R.id.tvNewsFrom);
        tvNewsAuthor = (TextView) findViewById(R.id.tvNewsAuthor);
        ivNewsPic = (ImageView) findViewById(R.id.ivNewsPic);
        tvPicfirstDescription = (TextView) findViewById(R.id.tvPicfirstDescription);
        ivPlayVideoPic = (ImageView) findViewById(R.id.ivPlayVideoPic);
        ibPlayVideo = (ImageButton) findViewById(R.id.ibPlayVideo);
        rlplayview = (RelativeLayout) findViewById(R.id.rlplayview);
        pull_refresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Sets the close-page labels as soon as the view exists, before the first pull.
        hideRefreshHeader();
        llallmain = (LinearLayout) findViewById(R.id.llallmain);
        rlloading = (RelativeLayout) findViewById(R.id.rlloading);
        tvNewsCreateTime = (TextView) findViewById(R.id.tvNewsCreateTime);
        ibReloading = (ImageButton) findViewById(R.id.ibReloading);
        RlNewsPicMark = (RelativeLayout) findViewById(R.id.RlNewsPicMark);
        llnewsContent = (LinearLayout) findViewById(R.id.llnewsContent);
    }

    /**
     * 绑定新闻内容
     */
    private void bindNews(JSONObject jsonObject, int flag) throws Exception {
        nnewsBean = new NNewsBean();
        nnewsBean.setJsonObject(jsonObject);
        newsId = nnewsBean.getId().toString();
        // 解析图片
        if (nnewsBean.getNewspicurl() != null
                && !nnewsBean.getNewspicurl().equals("")) {
            newsPicslist = UtilTools.getPicUrls(nnewsBean.getNewspictitle(),
                    nnewsBean.getNewspicurl(), nnewsBean.getNewspicsummary());
        }
        // 解析视频
        if (!NStringTools.isNullorEmpty(nnewsBean.getNewsvideourl())
                && nnewsBean.getNewsvideourl().contains("{$}")) {
            newsVideolist = UtilTools.getVideoUrls(nnewsBean.getNewsvideourl());
        }
        // 解析音频
        if (!NStringTools.isNullorEmpty(nnewsBean.getNewsaudiourl())
                && nnewsBean.getNewsaudiourl().contains("{$}")) {
            newsAudiolist = UtilTools.getAudioUrls(nnewsBean.getNewsaudiourl());
        }
        // 新闻内容绑定
        initNewsContent(nnewsBean);

        tvNewsTitle.setText(nnewsBean.getNewstitle());

        tvNewsCreateTime.setText(DateHelper.getNewsTime(nnewsBean
                .getCreatetime()));
        // 判断新闻来源
        if (!NStringTools.isNullorEmpty(nnewsBean.getNewsfrom())) {
            tvNewsFrom.setText(nnewsBean.getNewsfrom());
        } else {
            tvNewsFrom.setText("");
        }
        if (!NStringTools.isNullorEmpty(nnewsBean.getEditor())) {
            tvNewsAuthor.setText("编辑： " + nnewsBean.getEditor());
        } else {
            tvNewsAuthor.setVisibility(View.GONE);
        }
        // 读取图片
        if (newsPicslist == null || !(newsPicslist.size() > 0))
            ;
        else {
            // 视频处理
            if (isHasVideo && newsVideolist != null && newsVideolist.size() > 0) {
                rlplayview.setVisibility(View.VISIBLE);
                // 视频的缩略图
                if (newsPicslist.size() == 1) {
                    if (showPic)
                        imageLoader.displayImage(((NewsPictureBean) newsPicslist.get(0)).getUrl(),
                                ivPlayVideoPic, optionstoppic);
                } else if (newsPicslist.size() > 1) {
                    // 头部图片
                    if (showPic) {
                        imageLoader.displayImage(((NewsPictureBean) newsPicslist.get(1)).getUrl(),
                                ivNewsPic, optionstoppic);
                        imageLoader.displayImage(((NewsPictureBean) newsPicslist.get(0)).getUrl(),
                                ivPlayVideoPic, optionstoppic);
                    }
                    ivNewsPic.setVisibility(View.VISIBLE);
                    // 图片描述
                    if (!NStringTools.isNullorEmpty(((NewsPictureBean) newsPicslist.get(0))
                            .getTitle())) {
                        tvPicfirstDescription.setText(((NewsPictureBean) newsPicslist.get(0))
                                .getTitle());
                        tvPicfirstDescription.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // When showPic is false, the image is not requested, but the header view is still
                // made visible.
                if (showPic)
                    imageLoader.displayImage(((NewsPictureBean) newsPicslist.get(0)).getUrl(),
                            ivNewsPic, optionstoppic);
                ivNewsPic.setVisibility(View.VISIBLE);
                // 图片描述
                if (!NStringTools.isNullorEmpty(((NewsPictureBean) newsPicslist.get(0))
                        .getTitle())) {
                    tvPicfirstDescription.setText(((NewsPictureBean) newsPicslist.get(0))
                            .getTitle());
                    tvPicfirstDescription.setVisibility(View.VISIBLE);
                }
            }
        }
        rlloading.setVisibility(View.GONE);
    }

    /**
     * 请求数据
     *
     */
    private class GetNewDetail extends GetNewsMovieDetailService {
        public GetNewDetail() {
            // The listener does all UI work for the request: begin shows the loading view, end
            // shows the content or the reload button.
            super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

                @Override
                public void onRequestServerEnd(Object result) {
                    llallmain.setVisibility(View.VISIBLE);
                    // A null result leaves the loading view as it was and shows the reload button.
                    if (result != null) {
                        try {
                            JSONObject jsonObject = (JSONObject) result;
                            String result_boolean = UtilTools.getJSONString(
                                    "result", jsonObject);
                            // Only "1" counts as success. Any exception from bindNews, including
                            // one thrown while parsing the body, also ends with the reload button.
                            if (result_boolean.equals("1")) {
                                bindNews(jsonObject, 0);
                                rlloading.setVisibility(View.GONE);
                            } else {
                                ibReloading.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            ibReloading.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    } else {
                        ibReloading.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRequestServerBegin() {
                    // A new request always hides the reload button until it finishes.
                    rlloading.setVisibility(View.VISIBLE);
                    ibReloading.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * 下拉关闭当前页的标题改变函数
     *
     */
    private void hideRefreshHeader() {
        // Replaces the pull header's drawable and text so that pulling reads as closing the page
        // rather than refreshing.
        pull_refresh_scrollview.getLoadingLayoutProxy().setLoadingDrawable(
                getResources().getDrawable(R.drawable.refresh_pull_mark));
        pull_refresh_scrollview.getLoadingLayoutProxy()
                .setLastUpdatedLabel("");
        pull_refresh_scrollview.getLoadingLayoutProxy().setRefreshingLabel(
                "关闭当前页面");
        pull_refresh_scrollview.getLoadingLayoutProxy().setPullLabel("下拉关闭当前页面");
        pull_refresh_scrollview.getLoadingLayoutProxy().setReleaseLabel(
                "下拉关闭当前页面");
    }

    /**
     * 初始化新闻内容到界面
     */
    private void initNewsContent(NNewsBean newsBean) {
        String otherstr = newsBean.getContent();
        String resultstr = otherstr;
        AddContentView(resultstr);
    }

    /**
     * 解析正文中的占位内容{$mark:video,2,restring$}
     */
    @SuppressLint("NewApi")
    private String AddContentView(String otherstr) {
        // Consumes the body one mark at a time: it adds the text before the first mark, then the
        // mark's view, then recurses on the rest. Views are appended to llnewsContent in body
        // order.
        String result = null;
        String markstr = null;
        String otherresult = null;
        String temp = null;
        int indexStart = 0;
        // A null body adds nothing and returns null.
        int indexMarkStart = otherstr == null ? -1 : otherstr.indexOf("{$mark:");
        if (indexMarkStart != -1) {
            temp = otherstr.substring(indexStart, indexMarkStart);
            // 截取占位
            String other = otherstr.substring(indexMarkStart,
                    otherstr.length());
            // temp.length() equals indexMarkStart, so this is the absolute index just past "$}".
            // For "ab{$mark:pic0$}cd": indexMarkStart is 2, other.indexOf("$}") is 11, and 11 + 2
            // + 2 = 15. That gives markstr "{$mark:pic0$}" and leaves "cd".
            int indexMarkEnd = (other.indexOf("$}") + temp.length())
                    + "$}".length();
            markstr = otherstr.substring(indexMarkStart, indexMarkEnd);
            otherresult = otherstr.substring(indexMarkEnd, otherstr.length());
            // 添加第一部分的文字到新闻的body中
            if (temp != null) {
                // temp is a substring and never null, so each mark is preceded by a WebView, which
                // is empty when two marks are adjacent or the body starts with a mark.
                View view = mInflater.inflate(
                        R.layout.moviedetail_content_webview, null);
                android.webkit.WebView webView = ((android.webkit.WebView) view
                        .findViewById(R.id.mywebView));
                webView.setBackgroundColor(0); // 设置背景色
                webView.setBackgroundResource(R.color.content_bg);
                // setLayerType exists from API 11, so older devices keep the default layer.
                if (android.os.Build.VERSION.SDK_INT >= 11) {
                    webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                }
                /**
                 * 用下面的方式不用考虑内容中有￥#%？等特殊字符了
                 */
                String mkStr = ReplaceNewsMark(temp);
                // The HTML built by ReplaceNewsMark is loaded as UTF-8 with a fixed base URL.
                webView.loadDataWithBaseURL("example-app://example.co.uk/",
                        mkStr, "text/html", "UTF-8", null);
                webView.setBackgroundResource(R.color.content_bg);
                llnewsContent.addView(view);
            }
            if (markstr != null) {
                // 添加pic
                if (markstr.contains("mark:pic")) {
                    // The index runs from just after the first "c" (in "pic") to the last "$". For
                    // "{$mark:pic0$}", start is 10 and end is 11, giving "0".
                    int start = markstr.indexOf("c") + 1;
                    int end = markstr.lastIndexOf("$");
                    View picview = mInflater.inflate(
                            R.layout.moviedetail_content_pic, null);
                    ImageView markImage = (ImageView) picview
                            .findViewById(R.id.ivNewsPic);
                    ImageView ivNewsPicGif = (ImageView) picview
                            .findViewById(R.id.ivNewsPicGif);
                    TextView markText = (TextView) picview
                            .findViewById(R.id.tvPicfirstDescription);
                    // Only indexes up to size - 1 add a view; a larger index adds nothing. If no
                    // picture list was built, this line throws, and the request callback turns
                    // that into the reload button.
                    if (newsPicslist.size() - 1 < Integer.valueOf(markstr.substring(start, end))) {

                    } else {
                        if (showPic)
                            imageLoader.displayImage(((NewsPictureBean) newsPicslist.get(Integer.valueOf(markstr.substring(start, end)))).getUrl(), markImage, optionstoppic);
                        if (((NewsPictureBean) newsPicslist.get(Integer.valueOf(markstr.substring(start, end)))).getTitle() != null && !((NewsPictureBean) newsPicslist.get(Integer.valueOf(markstr.substring(start, end)))).getTitle().equals("")) {
                            markText.setVisibility(View.VISIBLE);
                            markText.setText(((NewsPictureBean) newsPicslist.get(Integer.valueOf(markstr.substring(start, end)))).getTitle());
                        } else {
                            markText.setVisibility(View.GONE);
                        }
                        // A URL ending in ".gif" shows the GIF badge over the picture.
                        if (((NewsPictureBean) newsPicslist.get(Integer.valueOf(markstr.substring(start, end)))).getUrl().endsWith(".gif")) {
                            ivNewsPicGif.setVisibility(View.VISIBLE);
                        }
                        llnewsContent.addView(picview);
                    }
                }
                // 添加video
                if (markstr.contains("mark:video")) {
                    isHasVideo = false;
                    // Index text runs from just after the first "o", and the comma after it if
                    // any ("video,2,url" or "video2,url"), to the last comma, and the
                    // thumbnail URL runs from that comma to the last "$".
                    int start = markstr.indexOf("o") + 1;
                    if (markstr.charAt(start) == ',') {
                        start++;
                    }
                    // The index is checked against newsVideolist.size(), so an index equal to the
                    // size still adds the view.
                    int end = markstr.lastIndexOf(",");
                    int endall = markstr.lastIndexOf("$");
                    String videoTitle = String.valueOf(markstr.substring(start,
                            end));
                    String videoPicUrl = String.valueOf(markstr.substring(
                            end + 1, endall));
                    View videoview = mInflater.inflate(
                            R.layout.moviedetail_content_pic, null);
                    ImageView markImage = (ImageView) videoview
                            .findViewById(R.id.ivNewsPic);
                    ImageButton button = (ImageButton) videoview
                            .findViewById(R.id.ibPicPlayVideo);
                    button.setVisibility(View.VISIBLE);
                    if (newsVideolist == null
                            || Integer.valueOf(markstr.substring(start, end)) > newsVideolist
                            .size()) {

                    } else {
                        if (showPic)
                            imageLoader.displayImage(videoPicUrl, markImage, optionstoppic);
                        llnewsContent.addView(videoview);
                    }
                }
                // 添加audio
                if (markstr.contains("mark:audio")) {
                    // Parsed the same way as a video mark, the first "o" being in "audio"; only
                    // the thumbnail URL is used, and the index is checked against the audio list.
                    int start = markstr.indexOf("o") + 1;
                    if (markstr.charAt(start) == ',') {
                        start++;
                    }
                    int end = markstr.lastIndexOf(",");
                    int endall = markstr.lastIndexOf("$");
                    String audioPicUrl = String.valueOf(markstr.substring(end + 1,
                            endall));
                    View videoview = mInflater.inflate(
                            R.layout.moviedetail_content_audio, null);
                    ImageView markImage = (ImageView) videoview
                            .findViewById(R.id.ivNewsPic);
                    ImageButton button = (ImageButton) videoview
                            .findViewById(R.id.ibPlayAudio);
                    if (newsAudiolist == null
                            || Integer.valueOf(markstr.substring(start, end)) > newsAudiolist
                            .size()) {
                    } else {
                        if (showPic)
                            imageLoader.displayImage(audioPicUrl, markImage, optionstoppic);
                        llnewsContent.addView(videoview);
                    }
                }
            }
            // The remainder after the mark is handled by the same method, so marks are processed
            // left to right.
            result = AddContentView(otherresult);
        } else if (otherstr != null) {
            View view = mInflater.inflate(
                    R.layout.moviedetail_content_webview, null);
            android.webkit.WebView webView = ((android.webkit.WebView) view
                    .findViewById(R.id.mywebView));
            webView.setBackgroundColor(0); // 设置背景色
            webView.setBackgroundResource(R.color.content_bg);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            }
            String mkStr = ReplaceNewsMark(otherstr);
            webView.loadDataWithBaseURL("example-app://example.co.uk/", mkStr,
                    "text/html", "UTF-8", null);
            webView.setBackgroundResource(R.color.content_bg);
            llnewsContent.addView(view);
        }
        // The deepest call returns null, so every call returns null; the result lies in the views
        // added.
        return result;

    }

    /**
     * 组建字符串
     *
     */
    private String ReplaceNewsMark(String text) {
        // Matches {$news:text,url$} placeholders, which become links.
        Pattern pattern = Pattern.compile("(\\{\\$news:(.+?)\\$\\})");
        String temp = text;
        // Only one leading newline is dropped, so the block does not start with an empty line.
        if (text.startsWith("\n")) {
            temp = text.replaceFirst("\n", "");
        }
        // CRLF is replaced before LF so a Windows line break gives one <br>, not two.
        temp = temp.replace("\r\n", "<br>");
        temp = temp.replace("\n", "<br>");
        temp = temp.replace("\t", "&nbsp;&nbsp;");
        // Spaces are replaced before the HTML wrapper is added, so the wrapper's own spaces stay
        // intact.
        temp = temp.replace(" ", "&nbsp;");
        temp = "<html> \n" + "<head> \n" + "<style type=\"text/css\"> \n"
                + "body {text-align:left; color:'#212121';line-height:1.5;letter-spacing:0.5px;}\n"
                + "</style> \n" + "</head> \n" + "<body>" + "<font size='" + fontsize + "' color='#212121'" + "face=微软雅黑>" + temp
                + "</font></body> \n " + "</html>";
        // The matcher scans the wrapped text as it was before the loop; later reassignments of
        // temp do not affect what it finds.
        Matcher matcher = pattern.matcher(temp);
        List<String> list = new LinkedList<String>();
        while (matcher.find()) {
            if (!list.contains(matcher.group())) {
                int start = matcher.group().indexOf(":") + 1;
                int end = matcher.group().lastIndexOf("$");
                String[] arrystr = matcher.group().substring(start, end)
                        .split(",");
                temp = temp.replace(matcher.group(),
                        "<a style=\"color:  #006dd2;TEXT-DECORATION:none;\" href=\""
                                + arrystr[1] + "\">" + arrystr[0] + "</a>");
            }
            list.add(matcher.group());
        }
        return temp;
    }

}
