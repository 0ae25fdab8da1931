/*
 * Parses a JSON array of news objects into a list of NewsListBean, one bean per object, reading
 * known keys by name and skipping the rest. Every bean starts with show type 1 and the from-sub
 * flag set. The server's model, mark and picture fields are reshaped on the way in. Keys may
 * arrive in any order, so when both thumb and thumbs set the picture list, whichever comes later
 * wins.
 */
package com.ixberix.cnwest.gson;

import com.ixberix.cnwest.bean.NewsListBean;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListNewsGsonAdapter extends TypeAdapter<List<NewsListBean>> {
    @Override
    public List<NewsListBean> read(JsonReader in) throws IOException {
        List<NewsListBean> result = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            NewsListBean bean = new NewsListBean();
            // These defaults are set before any key is read, and no key in the switch overrides
            // them.
            bean.setShowType(1);
            bean.setFromSub(true);
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "title":
                        bean.setTitle(in.nextString());
                        break;
                    case "thumb":
                        String picStr = in.nextString();
                        // An empty thumb string leaves the picture list untouched rather than
                        // adding an empty URL.
                        if(!picStr.equals("")){
                            List<String> thumbs=new ArrayList<>();
                            thumbs.add(picStr);
                            bean.setListPicUrl(thumbs);
                        }
                        break;
                    case "model":
                        // map the server's model codes to local list types
                        String model = in.nextString();
                        // Codes other than 0 to 3 pass through unchanged; Byte.parseByte then
                        // throws NumberFormatException for non-numeric text or values outside -128
                        // to 127.
                        if(model.equals("0"))model="3";
                        else if(model.equals("1"))model="5";
                        else if(model.equals("2"))model="4";
                        else if(model.equals("3"))model="1";
                        bean.setListType(Byte.parseByte(model));
                        break;
                    case "contentId":
                        // nextString also accepts a JSON number; an empty or non-numeric id throws
                        // NumberFormatException.
                        bean.setId(Integer.parseInt(in.nextString()));
                        break;
                    case "created":
                        bean.setCreateTime(in.nextString());
                        break;
                    case "account_name":
                        bean.setFrom(in.nextString());
                        break;
                    case "newsOuturl":
                        bean.setOutUrl(in.nextString());
                        break;
                    case "thumbs":
                        in.beginArray();
                        List<String> picUrls = new ArrayList<>();
                        while (in.hasNext()) {
                            picUrls.add(in.nextString());
                        }
                        in.endArray();
                        // Fewer than three URLs are read but discarded, keeping any single thumb
                        // already set.
                        if (picUrls.size() >= 3)
                            bean.setListPicUrl(picUrls);
                        break;
                    case "newsListMark":
                        int mark = in.nextInt();
                        if (mark == 201)
                            mark = 101;
                        // The cast keeps only the low byte, so 101 stays 101 while, for example,
                        // 200 would become -56.
                        bean.setMark((byte) mark);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            result.add(bean);
        }
        in.endArray();
        return result;
    }

    @Override
    public void write(JsonWriter out, List<NewsListBean> value) throws IOException {

    }
}
