/*
 * Reads one JSON news object into a NewsListBean, mapping the server's key names onto bean setters
 * and skipping unknown keys. Besides filling the bean, it writes the detail URL into the static
 * ProjectApplication.detailUrl, so that shared field holds the value from the most recently parsed
 * object that carried one. Once the whole object is read, topic news has its ids rearranged. That
 * step must wait until the end because topicid and newsid may arrive in either order.
 */
package com.ixberix.qidian.gson;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.obvitra.common.util.LogUtil;

public class NewsReceiverGsonAdapter extends TypeAdapter<NewsListBean> {

    @Override
    public NewsListBean read(JsonReader in) throws IOException {
        NewsListBean bean = new NewsListBean();
        in.beginObject();
        while (in.hasNext()) {
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "topicid":
                        String news = in.nextString();
                        LogUtil.d("news =" + news);
                        // An empty topicid leaves the topic class id at its default instead of
                        // failing in parseInt.
                        if (news.equals(""))
                            break;
                        bean.setTopicClassId(Integer.parseInt(news));
                        break;
                    case "newsid":
                        // There is no empty check here, so an empty or non-numeric newsid throws
                        // NumberFormatException.
                        bean.setId(Integer.parseInt(in.nextString()));
                        break;
                    case "androidJsonConUrl":
                        bean.setAndroidJsonConUrl(in.nextString());
                        ProjectApplication.detailUrl = bean.getAndroidJsonConUrl();
                        break;
                    case "newsshowtype":
                        // The value is parsed as an int and then narrowed, so values above 127
                        // wrap; for example, 130 becomes -126.
                        bean.setShowType((byte) Integer.parseInt(in.nextString()));
                        break;
                    case "newstitle":
                        bean.setTitle(in.nextString());
                        break;
                    case "summary":
                        bean.setSummary(in.nextString());
                        break;
                    case "bbsurl":
                        bean.setOutUrl(in.nextString());
                        break;
                    case "liveId":
                        bean.setLiveId(in.nextString());
                        break;
                    case "objName":
                        bean.setmName(in.nextString());
                        break;
                    case "objAvatar":
                        bean.setmIcon(in.nextString());
                        break;
                    case "startTime":
                        bean.setmStartTime(in.nextString());
                        break;
                    case "liveTitle":
                        bean.setMliveTitle(in.nextString());
                        break;
                    case "mClassId":
                        bean.setClassId(in.nextString());
                        break;
                    case "postcard":
                        bean.setmPostcard(in.nextString());
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
        }
        in.endObject();
        // topic news use the topic id as their own id
        if (bean.isTopicNews()) {
            // The topic class id moves into id, overwriting any newsid read earlier, and is then
            // reset to 0.
            bean.setId(bean.getTopicClassId());
            bean.setTopicClassId(0);
        }
        return bean;
    }

    @Override
    public void write(JsonWriter out, NewsListBean value) throws IOException {

    }
}
