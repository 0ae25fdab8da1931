/*
 * Two unrelated static helpers: one picks a random topic background drawable out of three, and the
 * other debounces clicks with a single static timestamp shared across the whole app.
 */
package com.ixberix.cnwest.util;

import com.ixberix.cnwest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyAppUtils {

    /**
     * 获取默认专题背景图
     */
    public static int getDefaultColor() {
        List<Integer> colorList = new ArrayList<>();
        colorList.add(R.mipmap.topic_bg_1);
        colorList.add(R.mipmap.topic_bg_2);
        colorList.add(R.mipmap.topic_bg_3);
        return colorList.get(new Random().nextInt(colorList.size()));
    }

    private static long lastClickTime;

    /**
     * Returns true within 500 ms of the last accepted click. Rejected clicks leave the timestamp
     * unchanged, so clicks at 0, 300 and 600 ms give false, true, false.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
