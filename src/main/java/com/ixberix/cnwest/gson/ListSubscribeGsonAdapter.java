/*
 * Parses a JSON array of subscription objects into a list of SubscriptionBean, filling one bean
 * per object from the keys it recognises and skipping any other value, nested or not. Fields
 * absent from an object keep whatever the bean's constructor gives them, and an empty array yields
 * an empty list.
 */
package com.ixberix.cnwest.gson;

import com.ixberix.cnwest.bean.SubscriptionBean;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListSubscribeGsonAdapter extends TypeAdapter<List<SubscriptionBean>> {
    @Override
    public List<SubscriptionBean> read(JsonReader in) throws IOException {
        List<SubscriptionBean> result=new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            SubscriptionBean b=new SubscriptionBean();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "avatar":
                        b.setAvatar(in.nextString());
                        break;
                    case "is_verify":
                        // is_verify is kept as text, unlike issubscribe below, which must be a
                        // JSON number or numeric string or nextInt throws.
                        b.setIsVerify(in.nextString());
                        break;
                    case "accountName":
                        b.setAccountName(in.nextString());
                        break;
                    case "accountId":
                        b.setAccountId(in.nextString());
                        break;
                    case "issubscribe":
                        b.setIsSubscribed(in.nextInt());
                        break;
                    case "content_id":
                        b.setContentId(in.nextString());
                        break;
                    case "content_title":
                        // content_title is stored as the bean's plain title.
                        b.setTitle(in.nextString());
                        break;
                    case "content_thumb":
                        b.setContentThumb(in.nextString());
                        break;
                    case "createTime":
                        b.setCreateTime(in.nextString());
                        break;
                    default:
                        // Skipping unknown keys keeps the reader in step, so extra server fields
                        // are passed over.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            result.add(b);
        }
        in.endArray();
        return result;
    }

    @Override
    public void write(JsonWriter out, List<SubscriptionBean> value) throws IOException {

    }
}
