/*
 * Contract for a video source: fetch a page described by a Specification, save fetched videos, and
 * mark cached videos for refresh.
 */
package com.ixberix.cnwest.repository.video;

import com.ixberix.cnwest.bean.VideoBean;

import java.util.List;

import net.obvitra.common.Specification;

public interface VideoDataSource {

    List<VideoBean> getVideos(Specification specification) throws Exception;

    void saveVideos(List<VideoBean> data) throws Exception;

    void refreshVideos() throws Exception;
}
