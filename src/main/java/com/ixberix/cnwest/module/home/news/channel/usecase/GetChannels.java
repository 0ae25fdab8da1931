/*
 * Builds the two channel lists for the channel editor: the user's channels and the server channels
 * left over. executeUseCase either reuses the server list cached in mCacheChannels or fetches it
 * through CNWestApi. build then merges that list with the order saved in DiskChannelDataSource.
 * The static find helper is shared with SubscribeNewChannel, which writes the saved list that
 * build reads.
 */
package com.ixberix.cnwest.module.home.news.channel.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.repository.channel.disk.DiskChannelDataSource;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

/**
 * 获取新闻频道：服务器上的全部频道，加上本地保存的“我的频道”（DiskChannelDataSource：顺序和订阅的地市频道）。
 * 本地没有保存过时，“我的频道”就是服务器返回的全部频道。
 */
public class GetChannels extends UseCase<GetChannels.RequestValues, GetChannels.ResponseValues> {

    private final DiskChannelDataSource mDiskSource;
    /**
     * Last successful server list, kept across executions of the same instance so a request
     * without refresh skips the network. It stays null until the first success, so the first call
     * always fetches.
     */
    private List<ChannelBean> mCacheChannels;

    public GetChannels() {
        this(DiskChannelDataSource.getInstance());
    }

    public GetChannels(DiskChannelDataSource diskSource) {
        mDiskSource = diskSource;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            // 不要求刷新且有缓存时直接用缓存
            if (!values.isRefresh() && mCacheChannels != null) {
                getUseCaseCallback().onSuccess(build(mCacheChannels));
                return;
            }
            // A failed result, or one without data, leaves the old cache untouched and reports
            // onError. Any exception from the call or from build also ends in onError.
            ResultBean<List<ChannelBean>> result = CNWestApi.getNewsChannels();
            if (result.isSuccess() && result.getData() != null) {
                mCacheChannels = result.getData();
                getUseCaseCallback().onSuccess(build(mCacheChannels));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    private ResponseValues build(List<ChannelBean> allChannels) {
        // The saved list is read on every build, so a channel stored by SubscribeNewChannel shows
        // up even when the server list comes from cache.
        List<ChannelBean> saved = mDiskSource.getChannels();
        List<ChannelBean> myChannels = new ArrayList<>();
        List<ChannelBean> otherChannels = new ArrayList<>();
        // With nothing saved, otherChannels stays empty and every server channel counts as one of
        // the user's channels.
        if (saved == null || saved.isEmpty()) {
            myChannels.addAll(allChannels);
        } else {
            // 按本地顺序取服务器上的新数据；服务器上没有的（地市频道）保留本地的
            for (ChannelBean bean : saved) {
                // Example: saved [A, C, X] and server [A, B, C]. The user's list becomes [A, C,
                // X], with the server copies of A and C and the saved X, and the other list
                // becomes [B].
                ChannelBean server = find(allChannels, bean.getId());
                myChannels.add(server != null ? server : bean);
            }
            for (ChannelBean bean : allChannels) {
                if (find(myChannels, bean.getId()) == null) {
                    otherChannels.add(bean);
                }
            }
        }
        return new ResponseValues(myChannels, otherChannels);
    }

    /**
     * Linear search by id that returns the first match, or null when the list is null or has no
     * match. It is package-visible so SubscribeNewChannel can reuse it.
     */
    static ChannelBean find(List<ChannelBean> list, int id) {
        if (list == null) {
            return null;
        }
        for (ChannelBean bean : list) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        return null;
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final boolean isRefresh;

        /**
         * @param isRefresh true 时从服务器重新获取
         */
        public RequestValues(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public boolean isRefresh() {
            return isRefresh;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final List<ChannelBean> mMyChannels;
        private final List<ChannelBean> mOtherChannels;

        public ResponseValues(List<ChannelBean> myChannels, List<ChannelBean> otherChannels) {
            mMyChannels = myChannels;
            mOtherChannels = otherChannels;
        }

        public List<ChannelBean> getMyChannels() {
            return mMyChannels;
        }

        public List<ChannelBean> getOtherChannels() {
            return mOtherChannels;
        }
    }
}
