/*
 * Combines a remote and an in-memory video source. Each fetch prefers fresh remote data, falls
 * back to memory when the remote call throws, and copies successful remote results into memory.
 * refreshVideos only marks the memory cache dirty, and the next successful fetch clears it before
 * saving.
 */
package com.ixberix.cnwest.repository.video;

import com.ixberix.cnwest.bean.VideoBean;

import java.util.List;

import net.obvitra.common.Specification;

public class VideoRepository implements VideoDataSource {

    private static VideoRepository INSTANCES;

    private VideoDataSource mRemoteSource;
    private VideoDataSource mMemorySource;

    private boolean mIsMemoryCacheDirty = false;

    public VideoRepository(VideoDataSource remoteSource, VideoDataSource memorySource) {
        mRemoteSource = remoteSource;
        mMemorySource = memorySource;
    }

    /**
     * The arguments matter only on the first call; later calls return the existing repository with
     * its original sources.
     */
    public static VideoRepository getInstances(VideoDataSource remoteSource, VideoDataSource memorySource){
        if (INSTANCES == null) {
            INSTANCES = new VideoRepository(remoteSource, memorySource);
        }
        return INSTANCES;
    }

    @Override
    public List<VideoBean> getVideos(Specification specification) throws Exception {
        // Memory is read first so its result is ready as the fallback; exceptions thrown by the
        // memory source still propagate.
        List<VideoBean> videos = mMemorySource.getVideos(specification);
        List<VideoBean> videos1;
        try {
             videos1 = mRemoteSource.getVideos(specification);
        } catch (Exception e) {
            e.printStackTrace();
            return videos;
        }

        if (mIsMemoryCacheDirty) {
            mMemorySource.refreshVideos();
        }
        mMemorySource.saveVideos(videos1);
        mIsMemoryCacheDirty = false;
        return videos1;
    }

    @Override
    public void saveVideos(List<VideoBean> data) throws Exception {

    }

    @Override
    public void refreshVideos() throws Exception {
        mIsMemoryCacheDirty = true;
    }

}
