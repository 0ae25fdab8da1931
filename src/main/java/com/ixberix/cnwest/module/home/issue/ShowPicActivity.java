/*
 * Shows the chosen images in a swipeable pager, starting at a given page, with an "n/total"
 * counter. getData reads the path list and the count from the intent. It keeps at most imgLength
 * non-null items, so a trailing placeholder past the real count is dropped, and it clamps the
 * start position. initView builds a pager that creates one ImageView per position and loads the
 * path with Glide: as a file when it exists, otherwise as a plain string. The counter updates on
 * page changes, and tapping the back button or any image closes the screen.
 */
package com.ixberix.cnwest.module.home.issue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseActivity;

/**
 * 查看发布页已选的本地图片，左右滑动。
 * extras: "imageList" 图片路径列表（最后一项可能是“添加”占位），"imgLength" 真实图片数，"position" 起始位置
 */
public class ShowPicActivity extends BaseActivity {

    private final List<String> mImages = new ArrayList<>();
    private int mPosition;
    private TextView tv_index;

    public ShowPicActivity() {
        super(R.layout.act_module_show_pic);
    }

    @Override
    protected void getData() {
        List<?> list = (List<?>) getIntent().getSerializableExtra("imageList");
        // Without imgLength the list size is the limit, so every item is kept; e.g. a list of 4
        // with imgLength 3 keeps the first 3.
        int length = getIntent().getIntExtra("imgLength", list == null ? 0 : list.size());
        if (list != null) {
            // Both bounds are checked because imgLength may exceed the list size. Null entries are
            // skipped, so each one shifts the later images down one position.
            for (int i = 0; i < list.size() && i < length; i++) {
                Object item = list.get(i);
                if (item != null) {
                    mImages.add(item.toString());
                }
            }
        }
        mPosition = getIntent().getIntExtra("position", 0);
        // An out-of-range start falls back to 0, e.g. position 5 with 3 images. With no images
        // every start falls back to 0.
        if (mPosition < 0 || mPosition >= mImages.size()) {
            mPosition = 0;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_index = findViewById(R.id.tv_show_pic_index);
        findViewById(R.id.iv_show_pic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.vp_show_pic);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = mImages.get(position);
                File file = new File(path);
                if (file.exists()) {
                    Glide.with(ShowPicActivity.this).load(file).into(imageView);
                } else {
                    // A path that is not an existing file is handed to Glide as a string, so it
                    // can still load from a URL.
                    Glide.with(ShowPicActivity.this).load(path).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page view must be added to the container here; destroyItem later removes
                // this same view.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The counter is set directly for the first page because it is not driven by
        // onPageSelected; e.g. position 1 of 3 shows "2/3".
        viewPager.setCurrentItem(mPosition);
        showIndex(mPosition);
    }

    private void showIndex(int position) {
        // The counter is 1-based, and it is empty text when there are no images.
        tv_index.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }
}
