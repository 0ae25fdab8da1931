/*
 * Shows a picture-gallery article as a swipeable ViewPager with a page counter, a title and a
 * collect toggle. The presenter bound through bindPresenter loads the detail. showNewsDetail
 * copies the image addresses into mPicUrls, which PicAdapter reads directly, and goes back to the
 * first page. Clicks call back into the presenter to collect or retry, and setCollectState keeps
 * isCollect in step so the next tap picks add or delete.
 */
package com.ixberix.cnwest.module.home.news.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.ToastUtil;

/**
 * 图集新闻详情：左右滑动看图，底部显示第几张和标题，右上角收藏。
 * 数据由 NewsDetailPresenter 取新闻详情得到（图片地址列表）。
 */
public class PicNewsDetailFragment extends BaseFragment implements NewsDetailContract.InternalView,
        View.OnClickListener {

    /**
     * Set by bindPresenter and cleared by unbindPresenter. Every use checks for null, so without a
     * presenter the page shows only its layout.
     */
    private NewsDetailContract.Presenter mPresenter;
    private ViewPager vp_pics;
    private TextView tv_index;
    private TextView tv_title;
    private TextView tv_collect;
    private TextView tv_error;
    /**
     * One list owned by this fragment and read live by PicAdapter. It is cleared and refilled
     * rather than replaced, so the adapter always sees the same object.
     */
    private final List<String> mPicUrls = new ArrayList<>();
    private PicAdapter mAdapter;
    /**
     * Mirrors the last state passed to setCollectState. It starts false, so the first tap adds a
     * collection.
     */
    private boolean isCollect = false;

    public PicNewsDetailFragment() {
        super(R.layout.frg_module_pic_news_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vp_pics = findViewById(R.id.vp_pic_news);
        tv_index = findViewById(R.id.tv_pic_news_index);
        tv_title = findViewById(R.id.tv_pic_news_title);
        tv_collect = findViewById(R.id.tv_pic_news_collect);
        tv_error = findViewById(R.id.tv_pic_news_error);
        findViewById(R.id.iv_pic_news_back).setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_error.setOnClickListener(this);
        mAdapter = new PicAdapter();
        vp_pics.setAdapter(mAdapter);
        vp_pics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The detail request goes out here only if a presenter was bound before the view was
        // created.
        if (mPresenter != null) {
            mPresenter.getNewsDetail();
        }
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    private void showIndex(int position) {
        if (mPicUrls.isEmpty()) {
            tv_index.setText("");
        } else {
            // Example: the second page of five shows 2/5, since position starts at zero.
            tv_index.setText((position + 1) + "/" + mPicUrls.size());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_pic_news_back) {
            getActivity().finish();
        } else if (id == R.id.tv_pic_news_collect) {
            if (mPresenter != null) {
                if (isCollect) {
                    mPresenter.deleteNewsCollection();
                } else {
                    mPresenter.addNewsCollection();
                }
            }
        } else if (id == R.id.tv_pic_news_error) {
            // Retry hides the error view before the request, and showNetError shows it again if
            // the load fails.
            tv_error.setVisibility(View.GONE);
            if (mPresenter != null) {
                mPresenter.getNewsDetail();
            }
        }
    }

    @Override
    public void showNewsDetail(NewsDetailBean newDetailBean, boolean b) {
        // Returns early once the view is gone, so a response that arrives after the view is
        // destroyed changes nothing.
        if (newDetailBean == null || getView() == null) {
            return;
        }
        tv_error.setVisibility(View.GONE);
        tv_title.setText(newDetailBean.getTitle());
        // Falls back to the other picture list when the first is null or empty; if both are
        // missing, the gallery ends up empty.
        List<String> urls = newDetailBean.getPicUrls();
        if (urls == null || urls.isEmpty()) {
            urls = newDetailBean.getmNewsPicUrls();
        }
        mPicUrls.clear();
        if (urls != null) {
            mPicUrls.addAll(urls);
        }
        mAdapter.notifyDataSetChanged();
        // Page 0 and the counter are set explicitly, because setCurrentItem on the page already
        // selected does not fire onPageSelected, and the counter would otherwise keep an old
        // total.
        vp_pics.setCurrentItem(0);
        showIndex(0);
    }

    @Override
    public void RefreshComment(List list) {

    }

    @Override
    public void showPics(String intactId, List<String> url) {
        if (url == null) {
            return;
        }
        // Looks the address up in the given list but moves within mPicUrls, so the index is used
        // only when it is in range for the gallery.
        int index = url.indexOf(intactId);
        if (index >= 0 && index < mPicUrls.size()) {
            vp_pics.setCurrentItem(index);
        }
    }

    @Override
    public void share(String platform, NewsDetailBean newsDetailEntity, int pos) {

    }

    @Override
    public void toPic(int position, String intactId) {
        if (position >= 0 && position < mPicUrls.size()) {
            vp_pics.setCurrentItem(position);
        }
    }

    @Override
    public void setCollectState(boolean isCollection) {
        // Stored even before the views exist; the label changes only once tv_collect has been
        // found.
        isCollect = isCollection;
        if (tv_collect != null) {
            tv_collect.setText(isCollection ? "已收藏" : "收藏");
        }
    }

    @Override
    public void setLikeState(boolean islike, boolean isNoLike, int likeCount) {

    }

    @Override
    public void setLikeState(boolean isLike, boolean isNoLike, String likeCount) {

    }

    @Override
    public void setCommentLikeState(String commentId, String action) {

    }

    @Override
    public void showToast(String tip) {
        ToastUtil.showToast(tip);
    }

    @Override
    public void replaceComment(String txt) {

    }

    @Override
    public void showSubmitFail() {

    }

    @Override
    public void bindPresenter(NewsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    public void showNetError() {
        if (tv_error != null) {
            tv_error.setVisibility(View.VISIBLE);
        }
    }

    public void showEmpty() {
        if (tv_index != null) {
            // Sets the counter to a fixed 0/0 and leaves the pages as they are.
            tv_index.setText("0/0");
        }
    }

    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPicUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide is tied to this fragment, so image loads follow its lifecycle.
            Glide.with(PicNewsDetailFragment.this).load(mPicUrls.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE treats every existing page as removed on each notifyDataSetChanged, so
            // the pager rebuilds them and no old image stays on screen.
            return POSITION_NONE;
        }
    }
}
