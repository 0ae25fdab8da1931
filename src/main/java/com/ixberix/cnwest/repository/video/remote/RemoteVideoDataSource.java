/*
 * Fetches video lists over HTTP by posting a Specification's params as a form to the URL it names,
 * then parses the body by which endpoint was called. Recommend and new-column replies share one
 * parser that unwraps a ResultBean and flags every video as recommended, which is what lets the
 * memory source keep them. The older column endpoint reads data.newslist from a raw JSON object.
 * An unsuccessful HTTP reply, an unknown symbol or a non-success code gives null. saveVideos and
 * refreshVideos do nothing, since nothing is held here.
 */
package com.ixberix.cnwest.repository.video.remote;

import android.text.TextUtils;

import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.repository.video.VideoDataSource;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.obvitra.common.Specification;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.Json2ObjUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ResponseUtil;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteVideoDataSource implements VideoDataSource {

    private static RemoteVideoDataSource INSTANCE;

    public static RemoteVideoDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteVideoDataSource();
        }
        return INSTANCE;
    }

    private RemoteVideoDataSource() {

    }

    @Override
    public List<VideoBean> getVideos(Specification specification) throws Exception {

        List<VideoBean> videos;

        Response response = HttpManager.getInstance().postSyncByForm(specification.getSymbol(), specification.getParams());

        if (response != null && response.isSuccessful()) {
            // An OkHttp body can be read only once, so it is captured into a string before it is
            // logged and parsed.
            String body = response.body().string();
            LogUtil.d(body);
            if (TextUtils.equals(CNWestUrl.GET_RECOMMEND_VIDEO, specification.getSymbol())) {
                videos = generateRecommendVideo(body);
            } else if (TextUtils.equals(CNWestUrl.GET_COLUMN_VIDEO, specification.getSymbol())) {
                videos = generateColumnVideos(body);
            }else if (TextUtils.equals(CNWestUrl.GET_COLUMN_VIDEO_NEW, specification.getSymbol())) {
                videos = generateRecommendVideo(body);
            }else {
                videos = null;
            }
        } else {
            videos = null;
        }
        return videos;
    }

    private List<VideoBean> generateRecommendVideo(String json) throws JSONException {
        List<VideoBean> videos;
        ResultBean<List<VideoBean>> beanResultBean = (ResultBean<List<VideoBean>>) Json2ObjUtil.json2Obj(json, new TypeToken<ResultBean<List<VideoBean>>>() {
        }.getType());
        // The code is checked before the data is used. A failure code gives null rather than an
        // empty list, and a null data list is returned as is.
        if (ResponseUtil.isSuccess(beanResultBean.getCode())) {
            videos = beanResultBean.getData();
            if (videos != null) {
                for (VideoBean video : videos) {
                    video.setRecommend(true);   //设置此条视频为推荐视频
                }
            }
        } else {
            videos = null;
        }
        return videos;
    }

    private List<VideoBean> generateColumnVideos(String json) throws JSONException {
        List<VideoBean> videos;
        JSONObject jsonObj = ResponseUtil.getJsonObj(json);
        if (ResponseUtil.isSuccess(jsonObj)) {
            // newslist is read as a JSON string and parsed separately into the list type. These
            // videos are not flagged as recommended.
            videos = (List<VideoBean>) Json2ObjUtil.json2Obj(jsonObj.optJSONObject("data").optString("newslist"), new TypeToken<List<VideoBean>>() {
            }.getType());
        } else {
            videos = null;
        }
        return videos;
    }

    @Override
    public void saveVideos(List<VideoBean> list) {

    }

    @Override
    public void refreshVideos() {

    }
}
