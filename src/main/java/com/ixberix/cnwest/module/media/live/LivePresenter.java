/*
 * Loads the program list of one live id from IVideoProgramModel and passes it to the bound view.
 * The constructor binds itself to the view, so it must receive the view before the view can
 * request data. refreshData fetches the programs. loadMoreData only ends the refresh, because the
 * list is not paged. onDestroy and start do nothing.
 */
package com.ixberix.cnwest.module.media.live;

import com.ixberix.cnwest.bean.VideoProgramBean;
import com.ixberix.cnwest.model.program.video.IVideoProgramModel;

import java.util.List;

import net.obvitra.common.Source;

public class LivePresenter implements LiveContract.Presenter {
    private LiveContract.View mView;
    private IVideoProgramModel mModel;
    private String mId;

    public LivePresenter(LiveContract.View mView, String id, IVideoProgramModel model) {
        this.mView = mView;
        mId = id;
        mModel = model;
        mView.bindPresenter(this);
    }

    @Override
    public void refreshData() {
        if (mModel != null) {
            // Both outcomes end the refresh first. A non-null list is shown with isFinish false, a
            // null list shows the empty state, and a failure shows the network error.
            Source.CallBack<List<VideoProgramBean>> callBack = new Source.CallBack<List<VideoProgramBean>>() {
                @Override
                public void onSuccess(List<VideoProgramBean> programBeans) {
                    // The view is never cleared in this class, but the check guards callbacks that
                    // arrive when no view is set.
                    if (mView != null) {
                        mView.refreshComplete();
                        if (programBeans != null) {
                            mView.showListData(programBeans, false);
                        } else {
                            mView.showEmpty();
                        }
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    if (mView != null) {
                        mView.refreshComplete();
                        mView.showNetError();
                    }
                }
            };
            mModel.getVideoProgram(mId, callBack);
        }
    }

    @Override
    public void loadMoreData() {
        // Ends the refresh and hides the footer because there is no further page to fetch.
        if (mView != null) {
            mView.refreshComplete();
            mView.showLoadingFooter(false);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {

    }
}
