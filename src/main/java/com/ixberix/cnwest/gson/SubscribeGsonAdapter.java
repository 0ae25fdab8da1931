/*
 * Turns one JSON subscription object into a SubscriptionBean in a single pass, setting a bean
 * property for each recognised key. The reader must be positioned at the object's opening brace,
 * and the read ends just after its closing brace.
 */
package com.ixberix.cnwest.gson;

import com.ixberix.cnwest.bean.SubscriptionBean;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a single subscription object; the keys match ListSubscribeGsonAdapter, except for
 * "issubscribed", "description" and the lack of createTime.
 */
public class SubscribeGsonAdapter extends TypeAdapter<SubscriptionBean> {
    @Override
    public SubscriptionBean read(JsonReader in) throws IOException {
        SubscriptionBean result=new SubscriptionBean();
        in.beginObject();
        while (in.hasNext()) {
            // Keys may come in any order; a repeated key overwrites the earlier value, and a key
            // missing from the JSON leaves that property as the new bean had it.
            switch (in.nextName()) {
                case "avatar":
                    result.setAvatar(in.nextString());
                    break;
                case "is_verify":
                    result.setIsVerify(in.nextString());
                    break;
                case "accountName":
                    result.setAccountName(in.nextString());
                    break;
                case "accountId":
                    result.setAccountId(in.nextString());
                    break;
                case "description":
                    result.setmDescription(in.nextString());
                    break;
                case "issubscribed":
                    // Must be a number or a numeric string, or nextInt throws and parsing fails.
                    result.setIsSubscribed(in.nextInt());
                    break;
                case "content_id":
                    result.setContentId(in.nextString());
                    break;
                // The content title is stored as the bean's title, as in the list adapter.
                case "content_title":
                    result.setTitle(in.nextString());
                    break;
                case "content_thumb":
                    result.setContentThumb(in.nextString());
                    break;
                // skipValue consumes a whole nested object or array too, so unknown fields keep
                // the reader in step.
                default:
                    in.skipValue();
                    break;
            }
        }
        // This only succeeds because every value was consumed above; it leaves the reader just
        // past this object.
        in.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter out, SubscriptionBean value) throws IOException {

    }
}
