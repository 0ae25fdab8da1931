/*
 * Parses one JSON object into a NewsDetailBean, picking out the title, content, praise count,
 * share URL and the createdStr time, and skipping every other key. The object must be at the top
 * of the reader, or beginObject throws.
 */
package com.ixberix.cnwest.gson;

import com.ixberix.cnwest.bean.NewsDetailBean;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.obvitra.common.util.LogUtil;

public class NewsDetailGsonAdapter extends TypeAdapter<NewsDetailBean> {

    @Override
    public NewsDetailBean read(JsonReader in) throws IOException {
        NewsDetailBean bean = new NewsDetailBean();
        in.beginObject();
        while (in.hasNext()) {
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "title":
                        bean.setTitle(in.nextString());
                        break;
                    case "content":
                        bean.setContent(in.nextString());
                        break;
                    case "praise":
                        // praise must be a JSON number or numeric string, or nextInt throws.
                        bean.setLikeNum(in.nextInt());
                        break;
                    case "shareurl":
                        bean.setShareUrl(in.nextString());
                        break;
                    case "createdStr":
                        String time = in.nextString();
                        // The raw time string is logged exactly as the server sends it, before it
                        // is stored.
                        LogUtil.d("time = " + time);
                        bean.setCreateTime(time);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
        }
        in.endObject();
        return bean;
    }

    @Override
    public void write(JsonWriter out, NewsDetailBean value) throws IOException {

    }
}
