/*
 * Shows a swipeable preview of media files passed in as a JSON list and lets the user delete them
 * one by one. initView rebuilds the list from the Intent and hands it to MyLookFilePagerAdapter.
 * It also listens for page changes so that video playback follows the visible page. The delete
 * button edits the same list the adapter holds, then resyncs the pager, the index and the title.
 * mSelectPosition is the shared cursor that both paths update.
 */
package com.ixberix.cnwest.module.hotline.issue;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MyLookFilePagerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseSlideCloseActivity;

public class LookFileActivity extends BaseSlideCloseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<LocalMedia> fileList = new ArrayList<>();//文件
    /**
     * Index of the page on screen; set by onPageSelected and by delete, and read by delete to pick
     * the file to remove.
     */
    private int mSelectPosition;
    private MyLookFilePagerAdapter myLookFilePagerAdapter;

    public LookFileActivity() {
        super(R.layout.activity_look_file);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "fileList" extra holds a Gson-serialized List<LocalMedia>; the TypeToken keeps the
        // element type so items come back as LocalMedia objects rather than maps.
        String fileListJson = getIntent().getStringExtra("fileList");
        fileList.addAll(new Gson().fromJson(fileListJson, new TypeToken<List<LocalMedia>>() {
        }.getType()));
        mSelectPosition=getIntent().getIntExtra("position",0);
        // The title is one-based: position 0 of 3 files shows "1/3".
        tvTitle.setText(mSelectPosition + 1 + "/" + fileList.size() );
        myLookFilePagerAdapter = new MyLookFilePagerAdapter(this, fileList, mSelectPosition);
        vp.setAdapter(myLookFilePagerAdapter);
        // A limit equal to the list size keeps every page alive once created, so swiping never
        // destroys and recreates pages.
        vp.setOffscreenPageLimit(fileList.size());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("ssssssssss", "i:" + i);
                mSelectPosition = i;
                // A picture type containing "video" starts that file's playback through the
                // adapter; any other page pauses playback.
                if (fileList.get(i).getPictureType().contains("video")) {
                    myLookFilePagerAdapter.startVideo(fileList.get(i).getPath());
                } else {
                    myLookFilePagerAdapter.pauseVideo();
                }
                tvTitle.setText(i + 1 + "/" + fileList.size() );
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vp.setCurrentItem(mSelectPosition);
    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                myLookFilePagerAdapter.stopVideo();
                finish();
                break;
            case R.id.tv_right:
                // A video page has its playback stopped before its entry disappears from the list.
                if (fileList.get(mSelectPosition).getPictureType().contains("video")) {
                    myLookFilePagerAdapter.stopVideo();
                }
                fileList.remove(mSelectPosition);
                myLookFilePagerAdapter.notifyDataSetChanged();
                // Attaching the adapter again makes the pager drop its existing pages and rebuild
                // them from the shortened list.
                vp.setAdapter(myLookFilePagerAdapter);
                // The file before the removed one is shown (the new first one when the first was removed).
                mSelectPosition = Math.max(mSelectPosition - 1, 0);
                vp.setCurrentItem(mSelectPosition);
                // Example: deleting the third of three files leaves two, index 1 and the title
                // "2/2".
                tvTitle.setText(mSelectPosition + 1 + "/" + fileList.size() );
                // Deleting the last remaining file closes the screen.
                if (fileList.size()==0){
                    finish();
                }
                break;
        }
    }
}
