/*
 * Feeds a ListView with news rows in ten layouts, choosing a layout for each item from the string
 * form of NNewsBean.getNewslisttype and filling it from that same bean. getItemViewType picks the
 * layout. getView then either inflates the layout and caches its child views in a holder stored in
 * the row's tag, or reuses the holder of a recycled row, and afterwards binds text, badge
 * visibility and images through the shared Universal Image Loader instance. Row time labels come
 * from istodaynews. The video header row and the category tab row pass clicks to the two callback
 * interfaces, and changeColor does tab highlighting both on clicks and while binding.
 */
package com.ixberix.cnwest.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.video.CustomVLCMediaPlayer;
import com.solsano.own.view.AnimateFirstDisplayListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends BaseAdapter {
	/**
	 * Layout ids returned by getItemViewType and used as switch labels in getView. They run 0
	 * through 9 without gaps, and getViewTypeCount depends on that range, so a new type needs the
	 * next free number and a larger count.
	 */
	final int TYPE_NEWS = 0;
	final int TYPE_SMALLPIC = 1;
	final int TYPE_PICS = 2;
	final int TYPE_SINGLEPIC = 3;
	final int TYPE_BIGPIC = 4;
	final int TYPE_HOT_PHONE_NEWS = 5;
	final int TYPE_HOT_PHONE_HEADER = 6;
	final int TYPE_LIST_VIDEO = 7;
	final int TYPE_LIST_CLASS = 8;
	final int TYPE_LIST_SMALL_VIDEO = 9;
	/**
	 * Used only to read the display width in pixels, which sizes picture and video views when a
	 * row is first inflated.
	 */
	public Activity context;
	/**
	 * Rows in display order. Every element is cast to NNewsBean, so any other BaseBean subtype in
	 * this list throws ClassCastException in getItemViewType or getView.
	 */
	private List<BaseBean> list;
	/**
	 * When false, no image request is issued for any row, and only text and badges are bound.
	 */
	private boolean showPic; // 是否显示图片
	/**
	 * Inflates every row layout. Rows are inflated without a parent and then returned to the
	 * ListView, which attaches them itself.
	 */
	private LayoutInflater mInflater;
	/**
	 * Process-wide Universal Image Loader instance. The library requires it to be initialised with
	 * a configuration before the first displayImage call.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Display presets built by initData. The three differ only in the placeholder drawable they
	 * show.
	 */
	DisplayImageOptions options320x240, options640x320, options640x340;
	CustomVLCMediaPlayer player;
	/**
	 * Receives clicks from the video header row. It stays null when the four-argument constructor
	 * is used.
	 */
	private MyVideoViewCallBack myVideoViewCallBack;

	/**
	 * Receives taps on the category tabs. Like the video callback, it is set only by the
	 * six-argument constructor.
	 */
	private MyClassViewCallBack myClassViewCallBack;
	
	/**
	 * 最简单的回调
	 */
	public interface MyVideoViewCallBack {
		/**
		 * Called from the start, play/pause, scale and sound controls of the video header. The
		 * first three arguments are that row's SurfaceView and two FrameLayouts taken from its
		 * holder. The last argument is the control that was pressed, so one implementation can
		 * tell the four controls apart.
		 */
		public void onVideoViewClick(SurfaceView mSurfaceView,
				FrameLayout mSurfaceFrame, FrameLayout fl_location, View click);
	}
	
	/**
	 * Lets the host react when a category tab is tapped. changeColor calls it only for user
	 * clicks, not when binding restores the selected tab.
	 */
	public interface MyClassViewCallBack {
		/**
		 * The argument is the tapped TextView, whose id is one of tv_GZ, tv_JS, tv_SB or tv_SN.
		 */
		public void onClassViewClick(View click);
	}


	/**
	 * Builds an adapter with both callbacks null. The video header and category rows call those
	 * fields directly from their click handlers, so those row types need the other constructor.
	 */
	public NewsAdapter(Activity context, List<BaseBean> list,
			LayoutInflater mInflater, boolean showPic) {
		// The presets are built first so they exist before the first getView call uses them.
		initData();
		this.context = context;
		this.list = list;
		this.mInflater = mInflater;
		this.showPic = showPic;

	}
	/**
	 * Full constructor. The two callbacks are kept for the whole life of the adapter and are used
	 * only by the video header and category tab rows.
	 */
	public NewsAdapter(Activity context, List<BaseBean> list,
			LayoutInflater mInflater, boolean showPic,
			MyVideoViewCallBack myVideoViewCallBack,MyClassViewCallBack myClassViewCallBack) {
		initData();
		this.context = context;
		this.list = list;
		this.mInflater = mInflater;
		this.showPic = showPic;
		this.myVideoViewCallBack = myVideoViewCallBack;
		this.myClassViewCallBack = myClassViewCallBack;
	}

	/**
	 * Builds the three display presets. Each one shows the same drawable while loading, for an
	 * empty URI and on failure. Each keeps decoded bitmaps out of the memory cache but caches
	 * downloads on disk, applies EXIF orientation, downsamples by an integer sample size, and
	 * decodes to RGB_565, which stores two bytes per pixel instead of four.
	 */
	public void initData() {
		options320x240 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_320x240)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.image_load_320x240)
				.showImageOnFail(R.drawable.image_load_320x240)
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		options640x320 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_640x320)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.image_load_640x320)
				.showImageOnFail(R.drawable.image_load_640x320)
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		options640x340 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_640x360)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.image_load_640x360)
				.showImageOnFail(R.drawable.image_load_640x360)
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	/**
	 * Must equal one more than the largest type constant. ListView keeps a separate recycle pool
	 * for each type and indexes those pools by the value from getItemViewType, so every value must
	 * stay in 0..count-1.
	 */
	public int getViewTypeCount() {
		return 10;
	}

	@Override
	public int getItemViewType(int position) {
		// Anything not matched below, including a null list type, falls back to the no-picture
		// news layout.
		int type = TYPE_NEWS;
		NNewsBean bean = (NNewsBean) list.get(position);
		if (bean.getNewslisttype() != null) {
			// The exact value "10" is tested first because it contains "1" and would otherwise be
			// excluded by the next test and stay plain news.
			if (bean.getNewslisttype().toString().equals("10")) {
				type = TYPE_LIST_CLASS;
			
			}else if (!bean.getNewslisttype().toString().contains("1")) {

				// Any other value containing "1" stays TYPE_NEWS. Otherwise digits are tested by
				// containment in the fixed order 4, 3, 5, 2, 6, 7, 9, 8, and the first match wins.
				// For example, "4" gives the single picture, "23" gives three pictures because 3
				// is tested before 2, and "0" matches nothing and stays plain news.
				if (bean.getNewslisttype().toString().contains("4")) {
					// 单图
					type = TYPE_SINGLEPIC;
				} else if (bean.getNewslisttype().toString().contains("3")) {
					// 三图
					type = TYPE_PICS;
				} else if (bean.getNewslisttype().toString().contains("5")) {
					// 头图
					type = TYPE_BIGPIC;
				} else if (bean.getNewslisttype().toString().contains("2")) {
					// 小图
					type = TYPE_SMALLPIC;
				} else if (bean.getNewslisttype().toString().contains("6")) {
					// 听热线新闻热点
					type = TYPE_HOT_PHONE_NEWS;
				} else if (bean.getNewslisttype().toString().contains("7")) {
					// 听热线新闻热点(头部)
					type = TYPE_HOT_PHONE_HEADER;
				} else if (bean.getNewslisttype().toString().contains("9")) {
					// 视频新闻列表视频新闻(头部视频)
					type = TYPE_LIST_VIDEO;
				} else if (bean.getNewslisttype().toString().contains("8")){
					type = TYPE_LIST_SMALL_VIDEO;
				}
			}

		}
		return type;
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so ListView never asks getView for a position in
		// it.
		if (list != null && list.size() > 0) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw element. The position is checked only by the List's own bounds check.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever rows before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// One slot per layout. After the first pass, only the slot for the current type is
		// non-null, and only that slot is used in the binding pass.
		ViewHolderNews holderNews = null;
		ViewHolderSmallPic holderSmallPic = null;
		ViewHolderPics holderPics = null;
		ViewHolderSinglePic holderSinglePic = null;
		ViewHolderBigPic holderBigPic = null;
		ViewHolderHotPhoneNews viewHolderHotPhoneNews = null;
		ViewHolderHotPhoneHeader viewHolderHotPhoneHeader = null;
		ViewHolderListVideoHeader viewHolderListVideoHeader = null;
		ViewHolderClassHeader viewHolderClassHeader = null;
		ViewHolderSmallVideo viewHolderSmallVideo = null;
		// Computed once so that the inflation choice, the tag cast and the binding branch all
		// agree on the layout.
		int type = getItemViewType(position);
		// Inflation, child view lookups and pixel sizing run only for new rows. Recycled rows keep
		// both their sizes and their holder.
		if (convertView == null) {
			switch (type) {
			case TYPE_NEWS:
				// 新闻 无图
				holderNews = new ViewHolderNews();
				// No parent is given and nothing is attached here, because the ListView attaches
				// the returned view.
				convertView = mInflater.inflate(R.layout.item_news_nopic, null,
						false);
				holderNews.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holderNews.tvFrom = (TextView) convertView
						.findViewById(R.id.tvFrom);
				holderNews.tvCommentNum = (TextView) convertView
						.findViewById(R.id.tvCommentNum);

				holderNews.ivMarkAudio = (ImageView) convertView
						.findViewById(R.id.ivMarkAudio);
				holderNews.ivMarkVideo = (ImageView) convertView
						.findViewById(R.id.ivMarkVideo);

				holderNews.ivMarkPics = (ImageView) convertView
						.findViewById(R.id.ivMarkPics);
				holderNews.tvtime= (TextView) convertView
						.findViewById(R.id.tvtime);
				holderNews.topicon= (ImageView) convertView
						.findViewById(R.id.topicon);
				holderNews.tvMarkCustom = (TextView) convertView
						.findViewById(R.id.tvMarkCustom);

				holderNews.ivMarkComment = (ImageView) convertView
						.findViewById(R.id.ivMarkComment);

				// The tag carries the holder, so a later reuse of this row skips every
				// findViewById call.
				convertView.setTag(holderNews);
				break;
			case TYPE_SMALLPIC:
				// 新闻小图
				holderSmallPic = new ViewHolderSmallPic();
				convertView = mInflater.inflate(R.layout.item_news_smallpic,
						null, false);
				holderSmallPic.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holderSmallPic.tvFrom = (TextView) convertView
						.findViewById(R.id.tvFrom);
				holderSmallPic.tvCommentNum = (TextView) convertView
						.findViewById(R.id.tvCommentNum);

				holderSmallPic.ivMarkAudio = (ImageView) convertView
						.findViewById(R.id.ivMarkAudio);
				holderSmallPic.ivMarkVideo = (ImageView) convertView
						.findViewById(R.id.ivMarkVideo);
				holderSmallPic.topicon= (ImageView) convertView
						.findViewById(R.id.topicon);

				holderSmallPic.ivMarkPics = (ImageView) convertView
						.findViewById(R.id.ivMarkPics);
				holderSmallPic.tvMarkCustom = (TextView) convertView
						.findViewById(R.id.tvMarkCustom);

				holderSmallPic.ivMarkComment = (ImageView) convertView
						.findViewById(R.id.ivMarkComment);
				holderSmallPic.tvtime= (TextView) convertView
						.findViewById(R.id.tvtime);

				holderSmallPic.ivPic = (ImageView) convertView
						.findViewById(R.id.ivPic);
				convertView.setTag(holderSmallPic);

				break;
			// The three-picture row also fixes its thumbnail sizes from the display width at this
			// point.
			case TYPE_PICS:
				// 新闻三图
				holderPics = new ViewHolderPics();
				convertView = mInflater.inflate(R.layout.item_news_pics, null,
						false);
				holderPics.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holderPics.tvFrom = (TextView) convertView
						.findViewById(R.id.tvFrom);
				holderPics.tvCommentNum = (TextView) convertView
						.findViewById(R.id.tvCommentNum);

				holderPics.ivMarkAudio = (ImageView) convertView
						.findViewById(R.id.ivMarkAudio);
				holderPics.ivMarkVideo = (ImageView) convertView
						.findViewById(R.id.ivMarkVideo);

				holderPics.ivMarkPics = (ImageView) convertView
						.findViewById(R.id.ivMarkPics);
				holderPics.topicon= (ImageView) convertView
						.findViewById(R.id.topicon);
				holderPics.tvMarkCustom = (TextView) convertView
						.findViewById(R.id.tvMarkCustom);

				holderPics.ivMarkComment = (ImageView) convertView
						.findViewById(R.id.ivMarkComment);

				holderPics.ivPic1 = (ImageView) convertView
						.findViewById(R.id.ivPic1);
				holderPics.ivPic2 = (ImageView) convertView
						.findViewById(R.id.ivPic2);
				holderPics.ivPic3 = (ImageView) convertView
						.findViewById(R.id.ivPic3);
				holderPics.tvtime= (TextView) convertView
						.findViewById(R.id.tvtime);

				// The three thumbnails share this one params object. Width is the display width
				// divided by 3.5 and height is the width times 3/14, which always gives a 4:3
				// ratio. On a 1080 px display that is 308 by 231 px after truncation, plus 5 px
				// margins on every side, centred in the parent.
				RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
						(int) (context.getWindowManager().getDefaultDisplay()
								.getWidth() / 3.5),
						(int) (context.getWindowManager().getDefaultDisplay()
								.getWidth() * 3 / 14.0));
				ll.setMargins(5, 5, 5, 5);
				ll.addRule(RelativeLayout.CENTER_IN_PARENT);

				holderPics.ivPic1.setLayoutParams(ll);
				holderPics.ivPic2.setLayoutParams(ll);
				holderPics.ivPic3.setLayoutParams(ll);

				convertView.setTag(holderPics);
				break;
			case TYPE_SINGLEPIC:
				// 新闻单图
				holderSinglePic = new ViewHolderSinglePic();
				convertView = mInflater.inflate(R.layout.item_news_singlepic,
						null, false);
				holderSinglePic.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holderSinglePic.tvFrom = (TextView) convertView
						.findViewById(R.id.tvFrom);
				holderSinglePic.tvCommentNum = (TextView) convertView
						.findViewById(R.id.tvCommentNum);
				holderSinglePic.tvzutu = (TextView) convertView
						.findViewById(R.id.tvzutu);

				holderSinglePic.ivMarkAudio = (ImageView) convertView
						.findViewById(R.id.ivMarkAudio);
				holderSinglePic.ivMarkVideo = (ImageView) convertView
						.findViewById(R.id.ivMarkVideo);
				holderSinglePic.ivMarkVideo = (ImageView) convertView
						.findViewById(R.id.ivMarkVideo);

				holderSinglePic.ivMarkPics = (ImageView) convertView
						.findViewById(R.id.ivMarkPics);
				holderSinglePic.topicon= (ImageView) convertView
						.findViewById(R.id.topicon);

				holderSinglePic.tvMarkCustom = (TextView) convertView
						.findViewById(R.id.tvMarkCustom);

				holderSinglePic.ivMarkComment = (ImageView) convertView
						.findViewById(R.id.ivMarkComment);
				holderSinglePic.tvtime= (TextView) convertView
						.findViewById(R.id.tvtime);

				holderSinglePic.ivPic = (ImageView) convertView
						.findViewById(R.id.ivPic);

				// Full display width by 53 percent of it, using integer division. For example,
				// 1080 becomes 1080 by 572 px.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						context.getWindowManager().getDefaultDisplay()
								.getWidth(), context.getWindowManager()
								.getDefaultDisplay().getWidth() * 53 / 100);
				holderSinglePic.ivPic.setLayoutParams(lp);

				convertView.setTag(holderSinglePic);
				break;
			case TYPE_BIGPIC:
				// 新闻头图
				holderBigPic = new ViewHolderBigPic();
				convertView = mInflater.inflate(R.layout.item_news_bigpic, null,
						false);
				holderBigPic.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holderBigPic.tvFrom = (TextView) convertView
						.findViewById(R.id.tvFrom);
				holderBigPic.tv_state = (TextView) convertView
						.findViewById(R.id.tv_state);

				holderBigPic.tvCommentNum = (TextView) convertView
						.findViewById(R.id.tvCommentNum);

				holderBigPic.ivMarkAudio = (ImageView) convertView
						.findViewById(R.id.ivMarkAudio);
				holderBigPic.ivMarkVideo = (ImageView) convertView
						.findViewById(R.id.ivMarkVideo);

				holderBigPic.ivMarkPics = (ImageView) convertView
						.findViewById(R.id.ivMarkPics);
				holderBigPic.topicon= (ImageView) convertView
						.findViewById(R.id.topicon);

				holderBigPic.tvMarkCustom = (TextView) convertView
						.findViewById(R.id.tvMarkCustom);

				holderBigPic.ivMarkComment = (ImageView) convertView
						.findViewById(R.id.ivMarkComment);

				holderBigPic.ivPic = (ImageView) convertView
						.findViewById(R.id.ivPic);
				holderBigPic.tvSummary = (TextView) convertView
						.findViewById(R.id.tvSummary);
				holderBigPic.tvtime= (TextView) convertView
						.findViewById(R.id.tvtime);
				// Same proportion as the single-picture row: 53 percent of the width, so 572 px
				// tall on a 1080 px display.
				RelativeLayout.LayoutParams lpbig = new RelativeLayout.LayoutParams(
						context.getWindowManager().getDefaultDisplay()
								.getWidth(), context.getWindowManager()
								.getDefaultDisplay().getWidth() * 53 / 100);
				holderBigPic.ivPic.setLayoutParams(lpbig);

				convertView.setTag(holderBigPic);
				break;
			case TYPE_HOT_PHONE_NEWS:
				viewHolderHotPhoneNews = new ViewHolderHotPhoneNews();
				convertView = mInflater.inflate(R.layout.item_news_hotphone,
						null, false);

				// This layout uses tv_title, tv_summary and tv_from ids, not the camelCase ids of
				// the other news rows.
				viewHolderHotPhoneNews.tvTitle = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolderHotPhoneNews.tvSummary = (TextView) convertView
						.findViewById(R.id.tv_summary);

				viewHolderHotPhoneNews.tvCommentNum = (TextView) convertView
						.findViewById(R.id.tvCommentNum);
				viewHolderHotPhoneNews.tvtime= (TextView) convertView
						.findViewById(R.id.tvtime);
				viewHolderHotPhoneNews.tv_class= (TextView) convertView
						.findViewById(R.id.tv_class);
				viewHolderHotPhoneNews.tv_state= (TextView) convertView
						.findViewById(R.id.tv_state);
				viewHolderHotPhoneNews.tvFrom= (TextView) convertView
						.findViewById(R.id.tv_from);

				convertView.setTag(viewHolderHotPhoneNews);
				break;
			case TYPE_HOT_PHONE_HEADER:
				viewHolderHotPhoneHeader = new ViewHolderHotPhoneHeader();
				convertView = mInflater.inflate(
						R.layout.item_news_hotphone_head, null, false);

				viewHolderHotPhoneHeader.tvTitle = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolderHotPhoneHeader.tvSummary = (TextView) convertView
						.findViewById(R.id.tv_summary);

				convertView.setTag(viewHolderHotPhoneHeader);
				break;
			// The video header is sized once here. Its controls get their listeners during
			// binding.
			case TYPE_LIST_VIDEO:
				viewHolderListVideoHeader = new ViewHolderListVideoHeader();
				convertView = mInflater.inflate(R.layout.item_video_layout,
						null, false);

				viewHolderListVideoHeader.iv_scale = (ImageView) convertView
						.findViewById(R.id.iv_scale);
				viewHolderListVideoHeader.iv_sound = (ImageView) convertView
						.findViewById(R.id.iv_sound);

				viewHolderListVideoHeader.iv_play_pause = (ImageView) convertView
						.findViewById(R.id.iv_play_pause);
				viewHolderListVideoHeader.iv_thumb = (ImageView) convertView
						.findViewById(R.id.iv_thumb);
				viewHolderListVideoHeader.iv_pic = (ImageView) convertView
						.findViewById(R.id.iv_video_pic);
				viewHolderListVideoHeader.iv_start_play = (ImageView) convertView
						.findViewById(R.id.iv_start_play);

				viewHolderListVideoHeader.mSurfaceFrame = (FrameLayout) convertView
						.findViewById(R.id.player_surface_frame);
				viewHolderListVideoHeader.mSurfaceView = (SurfaceView) convertView
						.findViewById(R.id.player_surface);
				
				viewHolderListVideoHeader.fl_location = (FrameLayout) convertView
						.findViewById(R.id.fl_location);
				
				viewHolderListVideoHeader.ll_bottom = (LinearLayout) convertView
						.findViewById(R.id.ll_bottom);
				
				// The video container spans the display width and 63 percent of it in height. For
				// example, 1080 px gives 1080 by 680 px.
				LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(
						context.getWindowManager().getDefaultDisplay()
								.getWidth(), context.getWindowManager()
								.getDefaultDisplay().getWidth() * 63 / 100);

				viewHolderListVideoHeader.fl_location.setLayoutParams(fl);
				// The bottom control bar takes 95 percent of the display width, which is 1026 px
				// on a 1080 px display.
				viewHolderListVideoHeader.ll_bottom.getLayoutParams().width = context.getWindowManager()
						.getDefaultDisplay().getWidth() * 95 / 100;
				
				// The cover image gets the same size as the container. The cast requires
				// iv_video_pic's parent in item_video_layout to be a FrameLayout; otherwise a
				// ClassCastException is thrown here.
				FrameLayout.LayoutParams picLayoutParams = (FrameLayout.LayoutParams) viewHolderListVideoHeader.iv_pic
						.getLayoutParams();
				picLayoutParams.height = context.getWindowManager()
						.getDefaultDisplay().getWidth() * 63 / 100;
				picLayoutParams.width = context.getWindowManager()
						.getDefaultDisplay().getWidth();
				viewHolderListVideoHeader.iv_pic
						.setLayoutParams(picLayoutParams);

				convertView.setTag(viewHolderListVideoHeader);
				break;
			// Category row: four tab labels, each paired with an image that changeColor shows only
			// under the selected tab.
			case TYPE_LIST_CLASS:
				viewHolderClassHeader = new ViewHolderClassHeader();
				convertView = mInflater.inflate(R.layout.item_class, null, false);

				viewHolderClassHeader.ivGZ = (ImageView) convertView
						.findViewById(R.id.iv_GZ);
				viewHolderClassHeader.ivJS  = (ImageView) convertView
						.findViewById(R.id.iv_JS);
				viewHolderClassHeader.ivSB  = (ImageView) convertView
						.findViewById(R.id.iv_SB);
				viewHolderClassHeader.ivSN  = (ImageView) convertView
						.findViewById(R.id.iv_SN);
				
				viewHolderClassHeader.tvGZ  = (TextView) convertView
						.findViewById(R.id.tv_GZ);
				viewHolderClassHeader.tvJS  = (TextView) convertView
						.findViewById(R.id.tv_JS);
				viewHolderClassHeader.tvSB  = (TextView) convertView
						.findViewById(R.id.tv_SB);
				viewHolderClassHeader.tvSN  = (TextView) convertView
						.findViewById(R.id.tv_SN);
				

				convertView.setTag(viewHolderClassHeader);
				break;
			// The small video row has the same views as the small-picture row plus a duration
			// label.
			case TYPE_LIST_SMALL_VIDEO:
				// 新闻小视频
				 viewHolderSmallVideo = new ViewHolderSmallVideo();
				convertView = mInflater.inflate(R.layout.item_news_small_video,
						null, false);
				viewHolderSmallVideo.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				viewHolderSmallVideo.tvFrom = (TextView) convertView
						.findViewById(R.id.tvFrom);
				viewHolderSmallVideo.tvCommentNum = (TextView) convertView
						.findViewById(R.id.tvCommentNum);

				viewHolderSmallVideo.ivMarkAudio = (ImageView) convertView
						.findViewById(R.id.ivMarkAudio);
				viewHolderSmallVideo.ivMarkVideo = (ImageView) convertView
						.findViewById(R.id.ivMarkVideo);
				viewHolderSmallVideo.topicon= (ImageView) convertView
						.findViewById(R.id.topicon);

				viewHolderSmallVideo.ivMarkPics = (ImageView) convertView
						.findViewById(R.id.ivMarkPics);
				viewHolderSmallVideo.tvMarkCustom = (TextView) convertView
						.findViewById(R.id.tvMarkCustom);

				viewHolderSmallVideo.ivMarkComment = (ImageView) convertView
						.findViewById(R.id.ivMarkComment);
				viewHolderSmallVideo.tvtime= (TextView) convertView
						.findViewById(R.id.tvtime);

				viewHolderSmallVideo.tvDuration= (TextView) convertView
						.findViewById(R.id.tv_duration);
				
				viewHolderSmallVideo.ivPic = (ImageView) convertView
						.findViewById(R.id.ivPic);
				convertView.setTag(viewHolderSmallVideo);

				break;

			default:
				break;
			}
		} else {
			// Recycled row: the tag is cast to the holder class for this type. It matches because
			// the recycled view came from the same type's pool.
			switch (type) {
			case TYPE_NEWS:
				holderNews = (ViewHolderNews) convertView.getTag();
				break;
			case TYPE_SMALLPIC:
				holderSmallPic = (ViewHolderSmallPic) convertView.getTag();
				break;
			case TYPE_PICS:
				holderPics = (ViewHolderPics) convertView.getTag();
				break;
			case TYPE_SINGLEPIC:
				holderSinglePic = (ViewHolderSinglePic) convertView.getTag();
				break;
			case TYPE_BIGPIC:
				holderBigPic = (ViewHolderBigPic) convertView.getTag();
				break;
			case TYPE_HOT_PHONE_NEWS:
				viewHolderHotPhoneNews = (ViewHolderHotPhoneNews) convertView
						.getTag();
				break;
			case TYPE_HOT_PHONE_HEADER:
				viewHolderHotPhoneHeader = (ViewHolderHotPhoneHeader) convertView
						.getTag();
				break;
			case TYPE_LIST_VIDEO:
				viewHolderListVideoHeader = (ViewHolderListVideoHeader) convertView
						.getTag();
				break;
			case TYPE_LIST_CLASS:
				viewHolderClassHeader = (ViewHolderClassHeader) convertView.getTag();
				break;
			case TYPE_LIST_SMALL_VIDEO:
				viewHolderSmallVideo = (ViewHolderSmallVideo) convertView.getTag();
				break;

			default:
				break;
			}

		}

		// Binding pass. This guard only matters for a null or empty list, and getCount already
		// returns zero for those.
		if (list != null && list.size() > 0) {
			List<String> listsmallpic;
			List<String> listpic;
			List<String> listBigpic;
			List<String> listpics;

			switch (type) {
			case TYPE_NEWS:
				// 新闻 无图

				NNewsBean bean = (NNewsBean) list.get(position);
				// Title and source are passed through NStringTools.GetResultString with "" as its
				// second argument before being set.
				holderNews.tvTitle.setText(NStringTools.GetResultString(
						bean.getNewstitle(), ""));
				holderNews.tvFrom.setText(NStringTools.GetResultString(
						bean.getNewsfrom(), ""));
				// istodaynews gives a time of day for items created today and a date for older
				// ones.
				holderNews.tvtime.setText(istodaynews(bean));
				// Badges come from digit containment in the string form of the mark. "3" shows the
				// audio badge, "2" the video badge and "4" the topicon, so a mark such as "234"
				// turns on all three. ivMarkPics is always hidden in this branch.
				if (bean.getNewslistmark() != null) {
					// 识别新闻标签
					// 语音标识
					if (bean.getNewslistmark().toString().contains("3")) {
						holderNews.ivMarkAudio.setVisibility(View.VISIBLE);
					} else {
						holderNews.ivMarkAudio.setVisibility(View.GONE);
					}
					// 视频标识
					if (bean.getNewslistmark().toString().contains("2")) {
						holderNews.ivMarkVideo.setVisibility(View.VISIBLE);
					} else {
						holderNews.ivMarkVideo.setVisibility(View.GONE);
					}
					// 图集标识
					if (bean.getNewslistmark().toString().contains("4")) {
						holderNews.topicon.setVisibility(View.VISIBLE);
					} else {
						holderNews.topicon.setVisibility(View.GONE);
					}
					// 图片组图
					 holderNews.ivMarkPics.setVisibility(View.GONE);
					// tvMarkCustom is shown whenever a mark exists. Its text is replaced only when
					// getOtherString returns non-null and the mark has no "4", and it is cleared
					// when getOtherString returns null.
					holderNews.tvMarkCustom.setVisibility(View.VISIBLE);

					if (NStringTools.getOtherString(bean.getNewslistmark()) != null) {
						if (!bean.getNewslistmark().toString().contains("4")) {
							holderNews.tvMarkCustom.setText(NStringTools
									.getOtherString(bean.getNewslistmark()));
						}
					} else {
						holderNews.tvMarkCustom.setText("");
					}

				} else {
					// With no mark, every badge and the custom label are hidden, which also resets
					// whatever a recycled row had shown.
					holderNews.ivMarkAudio.setVisibility(View.GONE);
					holderNews.ivMarkVideo.setVisibility(View.GONE);
					holderNews.ivMarkPics.setVisibility(View.GONE);
					holderNews.topicon.setVisibility(View.GONE);

					holderNews.tvMarkCustom.setVisibility(View.GONE);

				}
				// A non-null count shows its text. The comment icon is set VISIBLE in both
				// branches; only the number is hidden when the count is null.
				if (bean.getCommentnum() != null) {

					holderNews.tvCommentNum.setText(NStringTools
							.GetResultString(bean.getCommentnum().toString(),
									""));
					holderNews.tvCommentNum.setVisibility(View.VISIBLE);
					holderNews.ivMarkComment.setVisibility(View.VISIBLE);

				} else {
					holderNews.tvCommentNum.setVisibility(View.GONE);
					holderNews.ivMarkComment.setVisibility(View.VISIBLE);

				}
				break;
			case TYPE_SMALLPIC:
				// 新闻小图
				NNewsBean beansmallpic = (NNewsBean) list.get(position);
				// The small-picture row follows the same title, source, time, badge and comment
				// rules as the plain news row, and then loads one thumbnail.
				holderSmallPic.tvTitle.setText(NStringTools.GetResultString(
						beansmallpic.getNewstitle(), ""));
				holderSmallPic.tvFrom.setText(NStringTools.GetResultString(
						beansmallpic.getNewsfrom(), ""));
				holderSmallPic.tvtime.setText(istodaynews(beansmallpic));
				if (beansmallpic.getNewslistmark() != null) {
					// 识别新闻标签
					// 语音标识
					if (beansmallpic.getNewslistmark().toString()
							.contains("3")) {
						holderSmallPic.ivMarkAudio.setVisibility(View.VISIBLE);
					} else {
						holderSmallPic.ivMarkAudio.setVisibility(View.GONE);
					}
					// 视频标识
					if (beansmallpic.getNewslistmark().toString()
							.contains("2")) {
						holderSmallPic.ivMarkVideo.setVisibility(View.VISIBLE);
					} else {
						holderSmallPic.ivMarkVideo.setVisibility(View.GONE);
					}
					// 图集标识
					if (beansmallpic.getNewslistmark().toString()
							.contains("4")) {
						holderSmallPic.topicon.setVisibility(View.VISIBLE);
					} else {
						holderSmallPic.topicon.setVisibility(View.GONE);
					}

					// 图片组图
					 holderSmallPic.ivMarkPics.setVisibility(View.GONE);
					holderSmallPic.tvMarkCustom.setVisibility(View.VISIBLE);

					if (NStringTools.getOtherString(beansmallpic
							.getNewslistmark()) != null) {
						if (!beansmallpic.getNewslistmark().toString()
								.contains("4")) {
							holderSmallPic.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beansmallpic
													.getNewslistmark()));
						}
					} else {
						holderSmallPic.tvMarkCustom.setText("");
					}

				} else {
					holderSmallPic.ivMarkAudio.setVisibility(View.GONE);
					holderSmallPic.ivMarkVideo.setVisibility(View.GONE);
					holderSmallPic.ivMarkPics.setVisibility(View.GONE);
					holderSmallPic.topicon.setVisibility(View.GONE);
					holderSmallPic.tvMarkCustom.setVisibility(View.GONE);

				}
				// Comment count rule as above: the icon stays visible and only the number depends
				// on a non-null count.
				if (beansmallpic.getCommentnum() != null) {

					holderSmallPic.tvCommentNum.setText(NStringTools
							.GetResultString(beansmallpic.getCommentnum()
									.toString(), ""));
					holderSmallPic.tvCommentNum.setVisibility(View.VISIBLE);
					holderSmallPic.ivMarkComment.setVisibility(View.VISIBLE);
				} else {
					holderSmallPic.tvCommentNum.setVisibility(View.GONE);
					holderSmallPic.ivMarkComment.setVisibility(View.VISIBLE);

				}
				// Only the first entry of the list returned by UtilTools.getListUrls is shown. The
				// isEmpty and size checks below test the same condition.
				listsmallpic = UtilTools.getListUrls(NStringTools
						.GetResultString(beansmallpic.getListpicurl(), ""));

				// With showPic false, this block is skipped and no request is made for the
				// thumbnail.
				if (showPic) {
					if (listsmallpic != null
							&& !listsmallpic.isEmpty()
							&& listsmallpic.size() > 0) {
						imageLoader.displayImage(listsmallpic.get(0),
								holderSmallPic.ivPic, options320x240,
								animateFirstListener);
					} else {
						// An empty URI makes the loader show the preset's empty-URI drawable in
						// this ImageView, so a recycled row does not go on showing a picture from
						// its earlier item.
						imageLoader.displayImage("", holderSmallPic.ivPic,
								options320x240, animateFirstListener);
					}
				}
				break;
			case TYPE_PICS:
				// 新闻三图
				NNewsBean beanpics = (NNewsBean) list.get(position);
				// The three-picture row uses the shared badge and comment rules, then fills up to
				// three thumbnails.
				holderPics.tvTitle.setText(NStringTools.GetResultString(
						beanpics.getNewstitle(), ""));
				holderPics.tvFrom.setText(NStringTools.GetResultString(
						beanpics.getNewsfrom(), ""));
				System.out.println(beanpics.getCreatetime() + "-------");
				holderPics.tvtime.setText(istodaynews(beanpics));
				if (beanpics.getNewslistmark() != null) {
					// 识别新闻标签
					// 语音标识
					if (beanpics.getNewslistmark().toString().contains("3")) {
						holderPics.ivMarkAudio.setVisibility(View.VISIBLE);
					} else {
						holderPics.ivMarkAudio.setVisibility(View.GONE);
					}
					// 视频标识
					if (beanpics.getNewslistmark().toString().contains("2")) {
						holderPics.ivMarkVideo.setVisibility(View.VISIBLE);
					} else {
						holderPics.ivMarkVideo.setVisibility(View.GONE);
					}
					// 图集标识
					if (beanpics.getNewslistmark().toString().contains("4")) {
						holderPics.topicon.setVisibility(View.VISIBLE);
					} else {
						holderPics.topicon.setVisibility(View.GONE);
					}
					// 图片组图
					 holderPics.ivMarkPics.setVisibility(View.GONE);
					holderPics.tvMarkCustom.setVisibility(View.VISIBLE);

					if (NStringTools.getOtherString(beanpics.getNewslistmark()) != null) {
						if (!beanpics.getNewslistmark().toString()
								.contains("4")) {
							holderPics.tvMarkCustom.setText(NStringTools
									.getOtherString(beanpics.getNewslistmark()));
						}
					} else {
						holderPics.tvMarkCustom.setText("");
					}

				} else {
					holderPics.ivMarkAudio.setVisibility(View.GONE);
					holderPics.ivMarkVideo.setVisibility(View.GONE);
					holderPics.ivMarkPics.setVisibility(View.GONE);
					holderPics.topicon.setVisibility(View.GONE);
					holderPics.tvMarkCustom.setVisibility(View.GONE);

				}
				// Same comment count rule: the icon stays visible and the number depends on a
				// non-null count.
				if (beanpics.getCommentnum() != null) {

					holderPics.tvCommentNum.setText(NStringTools
							.GetResultString(beanpics.getCommentnum()
									.toString(), ""));
					holderPics.tvCommentNum.setVisibility(View.VISIBLE);
					holderPics.ivMarkComment.setVisibility(View.VISIBLE);
				} else {
					holderPics.tvCommentNum.setVisibility(View.GONE);
					holderPics.ivMarkComment.setVisibility(View.VISIBLE);

				}

				// Shows as many URLs as exist, up to three, and fills the rest with the empty-URI
				// placeholder. For example, two URLs fill ivPic1 and ivPic2 and put the
				// placeholder in ivPic3, while none puts it in all three. A fourth or later URL is
				// ignored.
				listpics = UtilTools.getListUrls(NStringTools
						.GetResultString(beanpics.getListpicurl(), ""));
				if (showPic) {
					if (listpics != null && listpics.size() > 2) {
						imageLoader.displayImage(listpics.get(0),
								holderPics.ivPic1, options320x240,
								animateFirstListener);
						imageLoader.displayImage(listpics.get(1),
								holderPics.ivPic2, options320x240,
								animateFirstListener);
						imageLoader.displayImage(listpics.get(2),
								holderPics.ivPic3, options320x240,
								animateFirstListener);
					} else if (listpics != null && listpics.size() > 1) {
						imageLoader.displayImage(listpics.get(0),
								holderPics.ivPic1, options320x240,
								animateFirstListener);
						imageLoader.displayImage(listpics.get(1),
								holderPics.ivPic2, options320x240,
								animateFirstListener);
						imageLoader.displayImage("", holderPics.ivPic3,
								options320x240, animateFirstListener);
					} else if (listpics != null && listpics.size() > 0) {
						imageLoader.displayImage(listpics.get(0),
								holderPics.ivPic1, options320x240,
								animateFirstListener);
						imageLoader.displayImage("", holderPics.ivPic2,
								options320x240, animateFirstListener);
						imageLoader.displayImage("", holderPics.ivPic3,
								options320x240, animateFirstListener);
					} else {
						imageLoader.displayImage("", holderPics.ivPic1,
								options320x240, animateFirstListener);
						imageLoader.displayImage("", holderPics.ivPic2,
								options320x240, animateFirstListener);
						imageLoader.displayImage("", holderPics.ivPic3,
								options320x240, animateFirstListener);
					}
				}
				break;
			case TYPE_SINGLEPIC:
				// 新闻单图
				NNewsBean beansinglpic = (NNewsBean) list.get(position);
				// The single-picture row adds a show-type label and a live-state override on top
				// of the shared rules.
				holderSinglePic.tvTitle.setText(NStringTools.GetResultString(
						beansinglpic.getNewstitle(), ""));
				holderSinglePic.tvFrom.setText(NStringTools.GetResultString(
						beansinglpic.getNewsfrom(), ""));
				holderSinglePic.tvtime.setText(istodaynews(beansinglpic));
				// Badge digits are tested as in the other rows: "3" for audio, "2" for video, "4"
				// for topicon.
				if (beansinglpic.getNewslistmark() != null) {
					// 识别新闻标签
					// 语音标识
					if (beansinglpic.getNewslistmark().toString()
							.contains("3")) {
						holderSinglePic.ivMarkAudio.setVisibility(View.VISIBLE);
					} else {
						holderSinglePic.ivMarkAudio.setVisibility(View.GONE);
					}
					// 视频标识
					if (beansinglpic.getNewslistmark().toString()
							.contains("2")) {
						holderSinglePic.ivMarkVideo.setVisibility(View.VISIBLE);
					} else {
						holderSinglePic.ivMarkVideo.setVisibility(View.GONE);
					}
					// 图集标识
					if (beansinglpic.getNewslistmark().toString()
							.contains("4")) {
						holderSinglePic.topicon.setVisibility(View.VISIBLE);
					} else {
						holderSinglePic.topicon.setVisibility(View.GONE);
					}
					
					
					// 直播组图
					 if (beansinglpic.getNewsshowtype().contains("2")) {
						 holderSinglePic.tvzutu.setVisibility(View.VISIBLE);
					 } else {
						 holderSinglePic.tvzutu.setVisibility(View.GONE);
					 }
					// 图片组图
					 holderSinglePic.ivMarkPics.setVisibility(View.GONE);
					holderSinglePic.tvMarkCustom.setVisibility(View.VISIBLE);

					if (NStringTools.getOtherString(beansinglpic
							.getNewslistmark()) != null) {
						if (!beansinglpic.getNewslistmark().toString()
								.contains("4")) {
							holderSinglePic.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beansinglpic
													.getNewslistmark()));
						}
					} else {
						holderSinglePic.tvMarkCustom.setText("");
					}

				} else {
					holderSinglePic.ivMarkAudio.setVisibility(View.GONE);
					holderSinglePic.ivMarkVideo.setVisibility(View.GONE);
					holderSinglePic.ivMarkPics.setVisibility(View.GONE);
					holderSinglePic.topicon.setVisibility(View.GONE);
					// Without a mark, tvzutu is hidden as well, unless the live-state step below
					// shows it again.
					holderSinglePic.tvzutu.setVisibility(View.GONE);
					holderSinglePic.tvMarkCustom.setVisibility(View.GONE);

				}
				// Same comment count rule as the other rows.
				if (beansinglpic.getCommentnum() != null) {

					holderSinglePic.tvCommentNum.setText(NStringTools
							.GetResultString(beansinglpic.getCommentnum()
									.toString(), ""));
					holderSinglePic.tvCommentNum.setVisibility(View.VISIBLE);
					holderSinglePic.ivMarkComment.setVisibility(View.VISIBLE);
				} else {
					holderSinglePic.tvCommentNum.setVisibility(View.GONE);
					holderSinglePic.ivMarkComment.setVisibility(View.VISIBLE);

				}
				// Runs after the mark step and overrides it. Any non-null live state hides topicon
				// and shows tvzutu with the state text. Text equal to 已结束 gets one background
				// colour and every other value gets the other.
				if (beansinglpic.getLivestate() != null) {
					holderSinglePic.topicon.setVisibility(View.GONE);
					holderSinglePic.tvzutu.setVisibility(View.VISIBLE);
					holderSinglePic.tvzutu.setText(beansinglpic.getLivestate());
					if (beansinglpic.getLivestate().equals("已结束")) {
						holderSinglePic.tvzutu.setBackgroundColor(Color
								.parseColor("#50aeaeae"));
					} else {
						holderSinglePic.tvzutu.setBackgroundColor(Color
								.parseColor("#039cec"));
					}
				}
				// Only the first URL is used, loaded into the full-width picture sized at
				// inflation.
				listpic = UtilTools.getListUrls(NStringTools
						.GetResultString(beansinglpic.getListpicurl(), ""));
				// This row uses options640x340 and passes no display listener, unlike the
				// small-picture and three-picture rows.
				if (showPic) {
					if (listpic != null && listpic.size() > 0) {
						imageLoader.displayImage(listpic.get(0),
								holderSinglePic.ivPic, options640x340);
					} else {
						imageLoader.displayImage("", holderSinglePic.ivPic,
								options640x340);
					}
				}
				break;
			case TYPE_BIGPIC:
				// 新闻头图
				NNewsBean beanbigpic = (NNewsBean) list.get(position);
				// The big-picture row also binds a summary and a live-state label, and loads a
				// wide banner.
				holderBigPic.tvTitle.setText(NStringTools.GetResultString(
						beanbigpic.getNewstitle(), ""));
				holderBigPic.tvFrom.setText(NStringTools.GetResultString(
						beanbigpic.getNewsfrom(), ""));
				holderBigPic.tvSummary.setText(NStringTools.GetResultString(
						beanbigpic.getSummary(), ""));
				holderBigPic.tvtime.setText(istodaynews(beanbigpic));
				// Badge, custom label and comment rules match the other news rows.
				if (beanbigpic.getNewslistmark() != null) {
					// 识别新闻标签
					// 语音标识
					if (beanbigpic.getNewslistmark().toString().contains("3")) {
						holderBigPic.ivMarkAudio.setVisibility(View.VISIBLE);
					} else {
						holderBigPic.ivMarkAudio.setVisibility(View.GONE);
					}
					// 视频标识
					if (beanbigpic.getNewslistmark().toString().contains("2")) {
						holderBigPic.ivMarkVideo.setVisibility(View.VISIBLE);
					} else {
						holderBigPic.ivMarkVideo.setVisibility(View.GONE);
					}
					// 图集标识
					if (beanbigpic.getNewslistmark().toString().contains("4")) {
						holderBigPic.topicon.setVisibility(View.VISIBLE);
					} else {
						holderBigPic.topicon.setVisibility(View.GONE);
					}
					// 图片组图
					 holderBigPic.ivMarkPics.setVisibility(View.GONE);
					holderBigPic.tvMarkCustom.setVisibility(View.VISIBLE);

					if (NStringTools.getOtherString(beanbigpic.getNewslistmark()) != null) {
						if (!beanbigpic.getNewslistmark().toString()
								.contains("4")) {
							holderBigPic.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beanbigpic
													.getNewslistmark()));
						}
					} else {
						holderBigPic.tvMarkCustom.setText("");
					}

				} else {
					holderBigPic.ivMarkAudio.setVisibility(View.GONE);
					holderBigPic.ivMarkVideo.setVisibility(View.GONE);
					holderBigPic.ivMarkPics.setVisibility(View.GONE);
					holderBigPic.topicon.setVisibility(View.GONE);
					holderBigPic.tvMarkCustom.setVisibility(View.GONE);

				}
				// The comment icon stays visible in both branches here as well.
				if (beanbigpic.getCommentnum() != null) {

					holderBigPic.tvCommentNum.setText(NStringTools
							.GetResultString(
									beanbigpic.getCommentnum().toString(), ""));
					holderBigPic.tvCommentNum.setVisibility(View.VISIBLE);
					holderBigPic.ivMarkComment.setVisibility(View.VISIBLE);
				} else {
					holderBigPic.tvCommentNum.setVisibility(View.GONE);
					holderBigPic.ivMarkComment.setVisibility(View.VISIBLE);

				}
				// tv_state follows the live state: it is shown with that text when the state is
				// non-null and hidden otherwise.
				if (beanbigpic.getLivestate() != null) {

					holderBigPic.tv_state.setVisibility(View.VISIBLE);
					holderBigPic.tv_state.setText(beanbigpic.getLivestate());
				} else {
					holderBigPic.tv_state.setVisibility(View.GONE);
				}
				listBigpic = UtilTools
						.getListUrls(NStringTools.GetResultString(
								beanbigpic.getListpicurl(), ""));
				// Uses the 640x320 preset with the first URL, or shows the placeholder when there
				// is none.
				if (showPic) {
					if (listBigpic != null && listBigpic.size() > 0) {
						imageLoader.displayImage(listBigpic.get(0),
								holderBigPic.ivPic, options640x320,
								animateFirstListener);
					} else {
						imageLoader.displayImage("", holderBigPic.ivPic,
								options640x320, animateFirstListener);
					}
				}
				break;
			case TYPE_HOT_PHONE_NEWS:
				// 平台新闻列表新闻
				NNewsBean NewsHotPhone = (NNewsBean) list
						.get(position);
				// The hot-phone row has no badges or pictures. Each optional label is shown or
				// hidden depending on its text.
				viewHolderHotPhoneNews.tvTitle.setText(NStringTools
						.GetResultString(NewsHotPhone.getNewstitle(), ""));
				// Each optional field hides its view when GetResultString yields "" and shows it
				// otherwise. orgname drives tvFrom, state drives tv_state, and newsfrom drives
				// tv_class, so in this layout the source appears in the class label, not in
				// tvFrom.
				if(NStringTools.GetResultString(NewsHotPhone.getOrgname(), "").equals("")){
					viewHolderHotPhoneNews.tvFrom.setVisibility(View.GONE);
				}else{
					viewHolderHotPhoneNews.tvFrom.setVisibility(View.VISIBLE);
					viewHolderHotPhoneNews.tvFrom.setText(NStringTools
							.GetResultString(NewsHotPhone.getOrgname(), ""));
				}
				
				viewHolderHotPhoneNews.tvSummary.setText(NStringTools
						.GetResultString(NewsHotPhone.getSummary(), ""));
				if(NStringTools.GetResultString(NewsHotPhone.getState(), "").equals("")){

					
					viewHolderHotPhoneNews.tv_state.setVisibility(View.GONE);
					
				}else{
					viewHolderHotPhoneNews.tv_state.setVisibility(View.VISIBLE);
					viewHolderHotPhoneNews.tv_state.setText(NStringTools
							.GetResultString(NewsHotPhone.getState(), ""));
				}
				if(NStringTools.GetResultString(NewsHotPhone.getNewsfrom(), "").equals("")){
					viewHolderHotPhoneNews.tv_class.setVisibility(View.GONE);
				}else{
					viewHolderHotPhoneNews.tv_class.setVisibility(View.VISIBLE);
					viewHolderHotPhoneNews.tv_class.setText(NStringTools
							.GetResultString(NewsHotPhone.getNewsfrom(), ""));
				}
				
				// Time label from istodaynews, as in the news rows.
				viewHolderHotPhoneNews.tvtime.setText(istodaynews(NewsHotPhone));
				break;
			case TYPE_HOT_PHONE_HEADER:
				// 平台新闻列表头部
				NNewsBean NewsHotPhone1 = (NNewsBean) list
						.get(position);
				// The header row binds only title and summary; both are always visible.
				viewHolderHotPhoneHeader.tvTitle.setText(NStringTools
						.GetResultString(NewsHotPhone1.getNewstitle(), ""));
				viewHolderHotPhoneHeader.tvSummary.setText(NStringTools
						.GetResultString(NewsHotPhone1.getSummary(), ""));
				break;
			case TYPE_LIST_VIDEO:
				// 新闻列表头视频
				NNewsBean newsVideo = (NNewsBean) list.get(position);
				// A final copy is needed because the anonymous listeners below capture it, and the
				// original local is assigned more than once in getView, so it is not effectively
				// final.
				final ViewHolderListVideoHeader finalViewHolderListVideoHeader = viewHolderListVideoHeader;
				// Listeners are set on every bind, and each call replaces the previous listener on
				// the same view. The start button also hides the cover image before handing off to
				// the callback.
				viewHolderListVideoHeader.iv_start_play
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finalViewHolderListVideoHeader.iv_pic
										.setVisibility(View.GONE);
								// myVideoViewCallBack is called directly, so this row needs the
								// six-argument constructor.
								myVideoViewCallBack.onVideoViewClick(
										finalViewHolderListVideoHeader.mSurfaceView,
										finalViewHolderListVideoHeader.mSurfaceFrame,
										finalViewHolderListVideoHeader.fl_location,
										v);
							}
						});

				// The play/pause, scale and sound controls forward to the same callback. The
				// receiver tells them apart by the view passed last.
				viewHolderListVideoHeader.iv_play_pause
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								myVideoViewCallBack.onVideoViewClick(
										finalViewHolderListVideoHeader.mSurfaceView,
										finalViewHolderListVideoHeader.mSurfaceFrame,
										finalViewHolderListVideoHeader.fl_location,
										v);
							}
						});

				viewHolderListVideoHeader.iv_scale
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								myVideoViewCallBack.onVideoViewClick(
										finalViewHolderListVideoHeader.mSurfaceView,
										finalViewHolderListVideoHeader.mSurfaceFrame,
										finalViewHolderListVideoHeader.fl_location,
										v);
							}
						});

				viewHolderListVideoHeader.iv_sound
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								myVideoViewCallBack.onVideoViewClick(
										finalViewHolderListVideoHeader.mSurfaceView,
										finalViewHolderListVideoHeader.mSurfaceFrame,
										finalViewHolderListVideoHeader.fl_location,
										v);
							}
						});

				// Binding shows the cover again when a URL exists, undoing the hide done by the
				// start button. With an empty URL list, the cover is hidden. With showPic false,
				// the cover's visibility is not changed here.
				listpic = UtilTools.getListUrls(NStringTools
						.GetResultString(newsVideo.getListpicurl(), ""));
				if (showPic) {
					if (listpic != null && listpic.size() > 0) {
						viewHolderListVideoHeader.iv_pic.setVisibility(View.VISIBLE);
						imageLoader.displayImage(listpic.get(0),
								viewHolderListVideoHeader.iv_pic, options640x340);
					} else {
						viewHolderListVideoHeader.iv_pic.setVisibility(View.GONE);
					}
				}
				break;
				
			case TYPE_LIST_CLASS:
				NNewsBean beanClass = (NNewsBean) list.get(position);
				// Final copy for the tab listeners, for the same reason as the video holder above.
				final ViewHolderClassHeader finalViewHolderClassHeader = viewHolderClassHeader;
				// Each tab click highlights itself through changeColor with isRefresh true, which
				// also notifies myClassViewCallBack.
				viewHolderClassHeader.tvSN
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								changeColor(v,finalViewHolderClassHeader,true);
								
							}

						});
				viewHolderClassHeader.tvSB
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						changeColor(v,finalViewHolderClassHeader,true);
						
					}

				});
		
				viewHolderClassHeader.tvGZ
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						changeColor(v,finalViewHolderClassHeader,true);
						
					}

				});
		
				viewHolderClassHeader.tvJS
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						changeColor(v,finalViewHolderClassHeader,true);
						
					}

				});
		
				// Restores the highlighted tab from the bean's title string without firing the
				// callback. "3049" selects tv_JS, "3052" tv_SB, "3050" tv_GZ and "3051" tv_SN. Any
				// other title leaves the tabs as they were, including a recycled row's highlight.
				// As with any switch on a String, a null title throws NullPointerException.
				switch(beanClass.getNewstitle()){

				case "3049":changeColor(viewHolderClassHeader.tvJS, viewHolderClassHeader,false);break;
				case "3052":changeColor(viewHolderClassHeader.tvSB, viewHolderClassHeader,false);break;
				case "3050":changeColor(viewHolderClassHeader.tvGZ, viewHolderClassHeader,false);break;
				case "3051":changeColor(viewHolderClassHeader.tvSN, viewHolderClassHeader,false);break;
				}
			
				break;
				
			case TYPE_LIST_SMALL_VIDEO:
				// 新闻小视频
				NNewsBean beansmallvideo = (NNewsBean) list.get(position);
				// The small video row follows the small-picture row's rules and adds a duration
				// label.
				viewHolderSmallVideo.tvTitle.setText(NStringTools.GetResultString(
						beansmallvideo.getNewstitle(), ""));
				viewHolderSmallVideo.tvFrom.setText(NStringTools.GetResultString(
						beansmallvideo.getNewsfrom(), ""));
				viewHolderSmallVideo.tvtime.setText(istodaynews(beansmallvideo));
				// The duration label appears only for a non-null, non-empty video time, and it
				// shows the value exactly as given.
				if(beansmallvideo.getVideoTime()!=null&&!beansmallvideo.getVideoTime().equals("")){
					viewHolderSmallVideo.tvDuration.setVisibility(View.VISIBLE);
					viewHolderSmallVideo.tvDuration.setText(beansmallvideo.getVideoTime());
				}else{
					viewHolderSmallVideo.tvDuration.setVisibility(View.GONE);
				}
				// Badge and custom label rules match the other news rows.
				if (beansmallvideo.getNewslistmark() != null) {
					// 识别新闻标签
					// 语音标识
					if (beansmallvideo.getNewslistmark().toString()
							.contains("3")) {
						viewHolderSmallVideo.ivMarkAudio.setVisibility(View.VISIBLE);
					} else {
						viewHolderSmallVideo.ivMarkAudio.setVisibility(View.GONE);
					}
					// 视频标识
					if (beansmallvideo.getNewslistmark().toString()
							.contains("2")) {
						viewHolderSmallVideo.ivMarkVideo.setVisibility(View.VISIBLE);
					} else {
						viewHolderSmallVideo.ivMarkVideo.setVisibility(View.GONE);
					}
					// 图集标识
					if (beansmallvideo.getNewslistmark().toString()
							.contains("4")) {
						viewHolderSmallVideo.topicon.setVisibility(View.VISIBLE);
					} else {
						viewHolderSmallVideo.topicon.setVisibility(View.GONE);
					}

					// 图片组图
					 viewHolderSmallVideo.ivMarkPics.setVisibility(View.GONE);
					viewHolderSmallVideo.tvMarkCustom.setVisibility(View.VISIBLE);

					if (NStringTools.getOtherString(beansmallvideo
							.getNewslistmark()) != null) {
						if (!beansmallvideo.getNewslistmark().toString()
								.contains("4")) {
							viewHolderSmallVideo.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beansmallvideo
													.getNewslistmark()));
						}
					} else {
						viewHolderSmallVideo.tvMarkCustom.setText("");
					}

				} else {
					viewHolderSmallVideo.ivMarkAudio.setVisibility(View.GONE);
					viewHolderSmallVideo.ivMarkVideo.setVisibility(View.GONE);
					viewHolderSmallVideo.ivMarkPics.setVisibility(View.GONE);
					viewHolderSmallVideo.topicon.setVisibility(View.GONE);
					viewHolderSmallVideo.tvMarkCustom.setVisibility(View.GONE);

				}
				// The comment icon stays visible whether or not a count exists.
				if (beansmallvideo.getCommentnum() != null) {

					viewHolderSmallVideo.tvCommentNum.setText(NStringTools
							.GetResultString(beansmallvideo.getCommentnum()
									.toString(), ""));
					viewHolderSmallVideo.tvCommentNum.setVisibility(View.VISIBLE);
					viewHolderSmallVideo.ivMarkComment.setVisibility(View.VISIBLE);
				} else {
					viewHolderSmallVideo.tvCommentNum.setVisibility(View.GONE);
					viewHolderSmallVideo.ivMarkComment.setVisibility(View.VISIBLE);

				}
				// Only the first URL is used, with the 320x240 preset and the placeholder when the
				// list is empty.
				List<String> listsmallvideopic = UtilTools.getListUrls(NStringTools.GetResultString(
						beansmallvideo.getListpicurl(), ""));

				if (showPic) {
					if (listsmallvideopic != null
							&& !listsmallvideopic.isEmpty()
							&& listsmallvideopic.size() > 0) {
						imageLoader.displayImage(listsmallvideopic.get(0),
								viewHolderSmallVideo.ivPic, options320x240,
								animateFirstListener);
					} else {
						imageLoader.displayImage("", viewHolderSmallVideo.ivPic,
								options320x240, animateFirstListener);
					}
				}
				break;

			default:
				break;
			}
		}

		return convertView;

	}

	/**
	 * Builds the row's time label from createtime, which is expected as a date, a space, then a
	 * time. Items created today show hours and minutes, and older items show the text before the
	 * space. A missing createtime shows today's date in the default locale's medium style, and an
	 * unparsable one also falls back to the text before the first space.
	 */
	private String istodaynews(NNewsBean newBean) {
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Date createdate;
		String  time;
		try {
			if(newBean.getCreatetime()!=null){
				// parse reads from the start and ignores trailing text, so a value ending in a
				// ".0" fraction still parses. A value without the time part throws ParseException.
				createdate = sdf.parse(newBean.getCreatetime());
				Date nowdate = new Date();
				// Same-day is tested by formatting both dates in the default locale's medium date
				// style and comparing the strings, so the result follows the device's time zone
				// and calendar day.
				String nowstrString = DateFormat.getDateInstance(
						DateFormat.MEDIUM).format(nowdate);
				String createtimestr = DateFormat.getDateInstance(
						DateFormat.MEDIUM).format(createdate);
				if (nowstrString.equals(createtimestr)) {
					// 当天的新闻只显示时:分
					System.out.print(newBean.getCreatetime());
					// Takes the text after the first space, removes every ".0", then drops the
					// last three characters, which are the seconds. For example, "08:30:15.0"
					// becomes "08:30:15" and then "08:30".
					time =  newBean
							.getCreatetime().split(" ")[1]
									.replace(".0", "")
							.substring(
									0,
									newBean.getCreatetime()
											.split(" ")[1]
											.replace(".0", "")
											.length() - 3);
				} else {
					// Older items show the text before the first space, which is the date part
					// exactly as stored.
					time =  newBean
							.getCreatetime().split(" ")[0];
				}
			}else{
				// With no createtime, the label is today's date in medium style, not a time.
				Date nowdate = new Date();
				time = DateFormat.getDateInstance(
						DateFormat.MEDIUM).format(nowdate);
			}
			
			
		} catch (ParseException e) {
			e.printStackTrace();
			// Reached only for a non-null createtime, because parse runs only then. If there is no
			// space, the whole string is returned.
			time =  newBean
					.getCreatetime().split(" ")[0];
		}
		return time;
	}

	/**
	 * Cached child views of item_news_nopic, reused through the row tag.
	 */
	private class ViewHolderNews {
		TextView tvTitle;
		TextView tvFrom;
		TextView tvCommentNum;
		
		ImageView topicon;
		ImageView ivMarkAudio;
		ImageView ivMarkVideo;
		ImageView ivMarkPics;
		TextView tvtime;

		TextView tvMarkCustom;
		ImageView ivMarkComment;

	}

	/**
	 * Cached child views of item_news_smallpic, including the single thumbnail.
	 */
	private class ViewHolderSmallPic {
		TextView tvTitle;
		TextView tvFrom;
		TextView tvCommentNum;
		TextView tvtime;
		
		ImageView topicon;
		ImageView ivMarkAudio;
		ImageView ivMarkVideo;
		ImageView ivMarkPics;

		TextView tvMarkCustom;
		ImageView ivMarkComment;

		ImageView ivPic;
	}
	/**
	 * Cached child views of item_news_small_video. tvDuration is shown only when a video time
	 * exists.
	 */
	private class ViewHolderSmallVideo {
		TextView tvTitle;
		TextView tvFrom;
		TextView tvCommentNum;
		TextView tvtime;

		TextView tvDuration;

		ImageView topicon;
		ImageView ivMarkAudio;
		ImageView ivMarkVideo;
		ImageView ivMarkPics;

		TextView tvMarkCustom;
		ImageView ivMarkComment;

		ImageView ivPic;
	}

	/**
	 * Cached child views of item_news_pics. The three thumbnails share one LayoutParams set at
	 * inflation.
	 */
	private class ViewHolderPics {
		TextView tvTitle;
		TextView tvFrom;
		TextView tvCommentNum;
		TextView tvtime;
		
		ImageView topicon;
		ImageView ivMarkAudio;
		ImageView ivMarkVideo;
		ImageView ivMarkPics;

		TextView tvMarkCustom;
		ImageView ivMarkComment;

		ImageView ivPic1;
		ImageView ivPic2;
		ImageView ivPic3;

	}

	/**
	 * Cached child views of item_news_singlepic. tvzutu shows either the show-type label or the
	 * live state.
	 */
	private class ViewHolderSinglePic {
		TextView tvTitle;
		TextView tvFrom;
		TextView tvCommentNum;
		TextView tvzutu;
		TextView tvtime;

		ImageView topicon;
		ImageView ivMarkAudio;
		ImageView ivMarkVideo;
		ImageView ivMarkPics;

		TextView tvMarkCustom;
		ImageView ivMarkComment;

		ImageView ivPic;

	}

	/**
	 * Cached child views of item_news_bigpic. tv_state carries the live state.
	 */
	private class ViewHolderBigPic {
		TextView tvTitle;
		TextView tvFrom;
		TextView tvSummary;
		TextView tv_state;

		TextView tvCommentNum;
		TextView tvtime;

		ImageView topicon;
		ImageView ivMarkAudio;
		ImageView ivMarkVideo;
		ImageView ivMarkPics;

		TextView tvMarkCustom;
		ImageView ivMarkComment;

		ImageView ivPic;

	}

	/**
	 * Cached child views of item_news_hotphone, looked up by the snake_case ids of that layout.
	 */
	private class ViewHolderHotPhoneNews {
		TextView tvTitle;
		TextView tvCommentNum;
		TextView tvSummary;
		TextView tvtime;
		TextView tvFrom;
		TextView tv_class;
		TextView tv_state;
	}

	/**
	 * Title and summary of item_news_hotphone_head.
	 */
	private class ViewHolderHotPhoneHeader {
		TextView tvTitle;
		TextView tvSummary;
	}

	/**
	 * Child views of item_video_layout. The SurfaceView and both FrameLayouts are passed to
	 * MyVideoViewCallBack on every control click.
	 */
	private class ViewHolderListVideoHeader {
		/** 自定义VideoView */
		public SurfaceView mSurfaceView;
		/** 自定义Video容器布局 */
		public FrameLayout mSurfaceFrame;

		/** 封面 */
		public ImageView iv_thumb;
		/** 播放或暂停按钮 */
		public ImageView iv_start_play;
		/** 封面图片 */
		public ImageView iv_pic;
		/** 缩放按钮 */
		public ImageView iv_scale;
		/**
		 * Forwards clicks to the video callback, like the other three controls.
		 */
		public ImageView iv_sound;
		/** VideoView左下角的播放/暂停按钮 */
		public ImageView iv_play_pause;
		/**
		 * Width is set to 95 percent of the display at inflation.
		 */
		public LinearLayout ll_bottom;

		/**
		 * Sized to the display width by 63 percent of it, and passed as the callback's third
		 * argument.
		 */
		public FrameLayout fl_location;
	}
	
	
	/**
	 * Four tab labels, each paired with the image that changeColor shows only under the selected
	 * tab.
	 */
	private class ViewHolderClassHeader {

		ImageView ivGZ;
		ImageView ivJS;
		ImageView ivSB;
		ImageView ivSN;
		TextView tvGZ;
		TextView tvJS;
		TextView tvSB;
		TextView tvSN;
	}

	/**
	 * Marks the tab whose id matches view as selected. Its text gets the highlight colour and the
	 * other three get the other colour; its image becomes visible and the other three become GONE.
	 * A view with none of the four ids changes nothing. When isRefresh is true, the callback fires
	 * afterwards even for an unmatched id, so myClassViewCallBack must be non-null then.
	 */
	public void changeColor(View view,ViewHolderClassHeader viewHolderClassHeader,boolean isRefresh) {
		
		
		switch (view.getId()) {
		case R.id.tv_JS:
			viewHolderClassHeader.tvJS.setTextColor(Color.parseColor("#039cec"));
			viewHolderClassHeader.tvSN.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.tvSB.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.tvGZ.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.ivJS.setVisibility(View.VISIBLE);
			viewHolderClassHeader.ivSN.setVisibility(View.GONE);
			viewHolderClassHeader.ivGZ.setVisibility(View.GONE);
			viewHolderClassHeader.ivSB.setVisibility(View.GONE);
			break;
		case R.id.tv_GZ:
			viewHolderClassHeader.tvGZ.setTextColor(Color.parseColor("#039cec"));
			viewHolderClassHeader.tvSN.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.tvJS.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.tvSB.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.ivGZ.setVisibility(View.VISIBLE);
			viewHolderClassHeader.ivSN.setVisibility(View.GONE);
			viewHolderClassHeader.ivSB.setVisibility(View.GONE);
			viewHolderClassHeader.ivJS.setVisibility(View.GONE);
			break;
		case R.id.tv_SN:
			viewHolderClassHeader.tvSN.setTextColor(Color.parseColor("#039cec"));
			viewHolderClassHeader.tvSB.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.tvJS.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.tvGZ.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.ivSN.setVisibility(View.VISIBLE);
			viewHolderClassHeader.ivSB.setVisibility(View.GONE);
			viewHolderClassHeader.ivGZ.setVisibility(View.GONE);
			viewHolderClassHeader.ivJS.setVisibility(View.GONE);
			break;
		case R.id.tv_SB:
			viewHolderClassHeader.tvSB.setTextColor(Color.parseColor("#039cec"));
			viewHolderClassHeader.tvSN.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.tvJS.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.tvGZ.setTextColor(Color.parseColor("#939393"));
			viewHolderClassHeader.ivSB.setVisibility(View.VISIBLE);
			viewHolderClassHeader.ivSN.setVisibility(View.GONE);
			viewHolderClassHeader.ivGZ.setVisibility(View.GONE);
			viewHolderClassHeader.ivJS.setVisibility(View.GONE);
			break;

		}
		// Binding passes false, so restoring the highlight while scrolling does not notify the
		// host; only user clicks do.
		if(isRefresh){
		myClassViewCallBack.onClassViewClick(view);
		}
	}
	
	

}
