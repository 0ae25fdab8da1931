/*
 * Base HTTP callback that tracks whether a request is in flight and brackets it with dialog hooks.
 * onStart calls showDialog and then sets the flag. onResponse and onFailure both call closeDialog
 * and clear it, so isRequesting is true only between a start and one of these two ends. showDialog
 * and closeDialog do nothing here and are there for subclasses to override.
 */
package net.obvitra.common.http;

import android.content.Context;

import java.lang.ref.WeakReference;

import net.obvitra.common.util.LogUtil;

import okhttp3.Call;

public class AbstractHttpCallBack implements HttpCallBack {

    /**
     * Held weakly so the callback does not keep the context alive; the two-argument constructor
     * stores a reference to null.
     */
    private WeakReference<Context> mContext;
    private String mText;
    private boolean mNeedDialog;

    private boolean isRequestIng = false;

    public AbstractHttpCallBack(String text, Context context, boolean needDialog) {
        mText = text;
        mContext = new WeakReference<>(context);
        mNeedDialog = needDialog;
    }

    public AbstractHttpCallBack(String text, boolean needDialog) {
        this(text, null, needDialog);
    }

    public void setNeedDialog(boolean needDialog) {
        mNeedDialog = needDialog;
    }

    public boolean isNeedDialog() {
        return mNeedDialog;
    }

    @Override
    public boolean isRequesting() {
        return isRequestIng;
    }

    @Override
    public void onStart() {
        showDialog();
        isRequestIng = true;
    }

    protected void showDialog() {

    }


    @Override
    public void onResponse(Call call, String result, int code, String response) {
        if (code >= 400) {
            LogUtil.e(String.valueOf(code));
            LogUtil.e(response);
        }

        LogUtil.d(result);
        closeDialog();
        isRequestIng = false;
    }


    @Override
    public void onFailure(Call call, Exception e) {
        closeDialog();
        isRequestIng = false;
        e.printStackTrace();
    }

    protected void closeDialog() {

    }

    
}
