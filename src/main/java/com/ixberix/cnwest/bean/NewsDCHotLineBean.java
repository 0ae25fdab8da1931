/*
 * Serializable pair of NewsOwnListBean values, diaocha and huiying, exposed both as public fields
 * and through accessors.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class NewsDCHotLineBean implements Serializable {

    /**
     * The anonymous TypeToken subclass records the full generic Type so that Gson can be given it
     * directly; a static field is never serialized, so transient adds nothing here.
     */
    public static final transient Type NOR_TYPE = new TypeToken<NewsDCHotLineBean>() {
    }.getType();

    public NewsOwnListBean diaocha;


    public NewsOwnListBean huiying;

    public NewsOwnListBean getDiaocha() {
        return diaocha;
    }

    public void setDiaocha(NewsOwnListBean diaocha) {
        this.diaocha = diaocha;
    }

    public NewsOwnListBean getHuiying() {
        return huiying;
    }

    public void setHuiying(NewsOwnListBean huiying) {
        this.huiying = huiying;
    }
}
