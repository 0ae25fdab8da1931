/*
 * Stores the user's channel list as one JSON string in shared preferences. A lazily created
 * singleton holds a single Gson instance that does both serialising and parsing.
 */
package com.ixberix.cnwest.repository.channel.disk;

import android.text.TextUtils;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.ChannelBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.obvitra.common.util.PreferencesUtil;

/**
 * 本地保存的“我的频道”，存在 SharedPreferences 中（json）
 */
public class DiskChannelDataSource {

    private static final String KEY_MY_CHANNELS = "my_channels";

    private static DiskChannelDataSource INSTANCE;

    private final Gson mGson = new Gson();

    private DiskChannelDataSource() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DiskChannelDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DiskChannelDataSource();
        }
        return INSTANCE;
    }

    /**
     * 读取保存的频道，没有保存过时返回 null
     */
    public List<ChannelBean> getChannels() {
        String json = PreferencesUtil.getStringPreferences(ProjectApplication.getInstance(), KEY_MY_CHANNELS, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The anonymous TypeToken subclass carries the generic List<ChannelBean> type, so Gson
        // builds ChannelBean elements instead of plain maps.
        return mGson.fromJson(json, new TypeToken<List<ChannelBean>>() {
        }.getType());
    }

    /**
     * Replaces the whole saved list in one write. Individual channels are never merged.
     */
    public void saveChannels(List<ChannelBean> channels) {
        PreferencesUtil.setPreferences(ProjectApplication.getInstance(), KEY_MY_CHANNELS, mGson.toJson(channels));
    }
}
