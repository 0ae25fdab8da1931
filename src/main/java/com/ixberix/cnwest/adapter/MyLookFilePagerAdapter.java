/*
 * Pages through local media picked with the picture library. Videos go in a VideoView and
 * everything else in a zoomable PhotoView loaded by Glide. Only the video at the selected position
 * gets a path and starts playing when its page is created. The adapter keeps one VideoView
 * reference so the host can stop, pause or restart playback, and destroyItem drops that reference
 * when its page is removed.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class MyLookFilePagerAdapter extends PagerAdapter {
    private Context context;
    private List<LocalMedia> fileList;
    /**
     * The video page at selectPosition is kept (or the first created video page if it has not been
     * created yet), so stop, pause and start act on that one.
     */
    private VideoView mVideoView;
    private int mSelectPosition;
    /**
     * @param selectPosition 用于播放当前选中的视频
     */
    public MyLookFilePagerAdapter(Context context, List<LocalMedia> fileList , int selectPosition) {
        this.fileList = fileList;
        this.context = context;
        mSelectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == (o);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LocalMedia localMedia = fileList.get(position);
        // Media counts as video when its picture type string contains "video"; any other type
        // takes the image branch.
        if(localMedia.getPictureType().contains("video")){
            VideoView videoView = new VideoView(context);
            // For example, with selectPosition 2 and video pages 1, 2 and 3 built in order: page 1
            // is kept because none is held yet, page 2 replaces it as the selected page, and page
            // 3 leaves page 2 kept.
            if (mSelectPosition == position || mVideoView == null) {
                mVideoView = videoView;
            }
            // Unselected video pages are created with no path and stay idle until startVideo
            // targets the kept one.
            if(mSelectPosition==position){
                videoView.setVideoPath(localMedia.getPath());
                videoView.start();
            }

            container.addView(videoView);
            return videoView;
        }else{
            PhotoView mLookImg = new PhotoView(context);

            // FIT_CENTER scales the whole picture to fit the page, centred.
            mLookImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            //设置图片为海报居中显示的
            Glide.with(context).load(localMedia.getPath()).into(mLookImg);

            container.addView(mLookImg);
            return mLookImg;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clearing the reference turns stopVideo, pauseVideo and startVideo into no-ops until
        // another video page is created.
        if (object == mVideoView) {
            mVideoView = null;
        }
    }

    public void stopVideo() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.suspend();
        }
    }
    public void pauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }


    /**
     * Both the path and the start go to the kept video page, whichever page is visible.
     */
    public void startVideo(String videoUrl) {
        if (mVideoView != null) {
            mVideoView.setVideoPath(videoUrl);
            mVideoView.start();
        }
    }

}
