/*
 * Fetches one page of a channel's videos from CNWestApi. Paging is kept in a PositionIndicator
 * owned by this instance, so load-more advances only while the same use case object is reused. On
 * success it copies the result's total onto the first item's comment count. It then updates the
 * indicator and returns the list. An unsuccessful result or any exception reaches onError.
 */
package com.ixberix.cnwest.module.media.channel.detail.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelDetailBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

public class GetChannelDetailsVideos extends UseCase<GetChannelDetailsVideos.RequestValues, GetChannelDetailsVideos.ResponseValues> {
    /**
     * 分页器
     */
    protected Indicator mIndicator = new PositionIndicator();

    @Override
    protected void executeUseCase(GetChannelDetailsVideos.RequestValues values) {
        try {
            // A request that is not a load-more starts again from the indicator's first index.
            if (!values.ismIsLoadMore()) {
                mIndicator.resetIndex();
            }
            ResultBean<ChannelDetailBean> resultBean = CNWestApi.getChannelDetails(mIndicator.getCurrentIndex(), values.getId());

            if (resultBean.isSuccess()) {
                // The size check keeps an empty page from throwing; otherwise item 0's commentNum
                // is overwritten with the result's total.
                if (resultBean.getData().getDatalists().size() > 0) {
                    resultBean.getData().getDatalists().get(0).setCommentNum(resultBean.getData().getTotal());
                }

                // Runs before onSuccess, so any index change the indicator makes is in place
                // before the view can trigger the next load-more.
                mIndicator.onLoadSuccess(resultBean.getData().getDatalists());
                ResponseValues responseValues = new ResponseValues(resultBean.getData().getDatalists());
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }

    }

    // 传递给UseCase的请求值
    public static final class RequestValues implements UseCase.RequestValues {
        private boolean needRefresh = false;
        private boolean mIsLoadMore = false;
        private int mPageIndex;
        private String mId;

        public RequestValues(boolean isNeedRefresh, boolean isLoadMore,
                             int pageIndex, String id) {
            needRefresh = isNeedRefresh;
            mPageIndex = pageIndex;
            mIsLoadMore = isLoadMore;
            mId = id;
        }

        public String getId() {
            return mId;
        }

        public boolean isNeedRefresh() {
            return needRefresh;
        }

        public boolean ismIsLoadMore() {
            return mIsLoadMore;
        }

        public int getPageIndex() {
            return mPageIndex;
        }

    }

    /**
     * Wraps the list as returned by the API, with item 0 carrying the total as its comment count.
     */
    public static final class ResponseValues implements UseCase.ResponseValue {
        private List<NewsListBean> mVideos;

        public ResponseValues(List<NewsListBean> videos) {
            mVideos = videos;
        }

        public List<NewsListBean> getVideos() {
            return mVideos;
        }
    }
}
