/*
 * Turns a finished HTTP call into a typed callback. onResponse first hands the raw values to the
 * parent callback. It then rejects non-2xx codes, parses the body with one shared Gson instance
 * into the type getType reports, and calls onSuccess only with a non-null result. Every rejection
 * goes to onFailure.
 */
package net.obvitra.common.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 把响应体按 getType() 用 Gson 解析成 T 后交给 onSuccess；
 * 状态码不是 2xx 或解析失败时走 onFailure。
 * getType() 默认取子类声明的泛型参数，例如 new JsonHttpCallBack&lt;ResultBean&lt;X&gt;&gt;(...) {}。
 */
public abstract class JsonHttpCallBack<T> extends AbstractHttpCallBack {

    private static final Gson GSON = new Gson();

    public JsonHttpCallBack(String text, Context context, boolean needDialog) {
        super(text, context, needDialog);
    }

    public JsonHttpCallBack(String text, boolean needDialog) {
        super(text, needDialog);
    }

    /**
     * @return 响应体要解析成的类型
     */
    public Type getType() {
        // Starts from the runtime class and climbs to the class whose direct parent is
        // JsonHttpCallBack. For B extends A and A extends JsonHttpCallBack<Foo>, the loop moves
        // once to A and returns Foo. A raw declaration yields Object.class.
        Type superType = getClass().getGenericSuperclass();
        Class<?> cls = getClass();
        // 沿继承链找到直接以 JsonHttpCallBack<...> 声明的那一层
        while (cls != null && cls.getSuperclass() != JsonHttpCallBack.class) {
            cls = cls.getSuperclass();
            superType = cls == null ? null : cls.getGenericSuperclass();
        }
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public abstract void onSuccess(Call call, T t);

    @Override
    public void onResponse(Call call, String result, int code, String response) {
        super.onResponse(call, result, code, response);
        if (code < 200 || code >= 300) {
            onFailure(call, new IOException("HTTP " + code));
            return;
        }
        T t;
        try {
            t = GSON.fromJson(result, getType());
        } catch (JsonParseException e) {
            onFailure(call, e);
            return;
        }
        // A null parse result, which Gson gives for an empty body, is treated as a failure, so
        // onSuccess never receives null.
        if (t == null) {
            onFailure(call, new IOException("empty response"));
            return;
        }
        onSuccess(call, t);
    }

    @Override
    public void onFailure(Call call, Exception e) {
        super.onFailure(call, e);
    }
}
