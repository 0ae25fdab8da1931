/*
 * Drives the column screen through UseCaseHandler. getColumns runs GetColumnMainList and builds a
 * two-row list of tag centre and category channels for the view. getBottomByTag runs
 * GetColumnBottomList and hands only a new category row to updateBottom. Each callback returns
 * early when mView is null. The three constructors differ only in which use cases they set; any
 * use case not passed in stays null.
 */
package com.ixberix.cnwest.module.media.column;

import com.ixberix.cnwest.bean.ColumnCenterBean;
import com.ixberix.cnwest.bean.ColumnMainBean;
import com.ixberix.cnwest.bean.RadioChannelListBean;
import com.ixberix.cnwest.model.column.IColumnModel;
import com.ixberix.cnwest.module.media.column.usecase.GetColumnBottomList;
import com.ixberix.cnwest.module.media.column.usecase.GetColumnMainList;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class ColumnPresenter implements ColumnContract.Presenter {

    private ColumnContract.View mView;
    /**
     * 模型
     */
    private IColumnModel mModel;
    /**
     * 用例
     */
    private GetColumnMainList getColumnMainList;
    /**
     * Set only by the four-argument constructor; getBottomByTag passes it to UseCaseHandler
     * whatever its value.
     */
    private GetColumnBottomList getColumnBottomList;

    /**
     * 初始化
     */
    public ColumnPresenter(ColumnContract.View view, IColumnModel model) {
        // Leaves both use cases null, so getColumns and getBottomByTag would pass null to
        // UseCaseHandler.
        mView = view;
        mModel = model;
        // Binding here gives the view its presenter as soon as construction ends.
        mView.bindPresenter(this);
    }

    public ColumnPresenter(ColumnContract.View mView, IColumnModel mModel, GetColumnMainList getColumnMainList) {
        this.mView = mView;
        this.mModel = mModel;
        this.getColumnMainList = getColumnMainList;
        mView.bindPresenter(this);
    }

    public ColumnPresenter(ColumnContract.View mView, IColumnModel mModel, GetColumnMainList getColumnMainList, GetColumnBottomList getColumnBottomList) {
        this.mView = mView;
        this.mModel = mModel;
        this.getColumnMainList = getColumnMainList;
        this.getColumnBottomList = getColumnBottomList;
        mView.bindPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getColumns(final boolean needRefresh, String tag) {
        // The tag comes from the fragment, which sends an empty string until a bottom-change event
        // has set one.
        GetColumnMainList.RequestValues requestValues = new GetColumnMainList.RequestValues(tag);
        UseCaseHandler.getInstance().execute(getColumnMainList, requestValues, new UseCase.UseCaseCallback<GetColumnMainList.ResponseValues>() {
            @Override
            public void onSuccess(GetColumnMainList.ResponseValues response) {
                if (mView == null) {
                    return;
                }
                // Called on every success, including the first load that no pull gesture started,
                // so the refresh indicator always stops.
                mView.refreshComplete();

                ColumnMainBean videos = response.getVideos();

                // The order matters: index 0 is the tag centre row and index 1 the category row,
                // which ColumnFragment.updateBottom replaces by position.
                List<Object> list = new ArrayList<>();
                ColumnCenterBean bean = new ColumnCenterBean();

                bean.setList(videos.getTagLists());
                list.add(bean);

                RadioChannelListBean bean1 = new RadioChannelListBean();
                bean1.setList(videos.getCateLists());
                list.add(bean1);
                // Passes false so the two rows are handled as a first page, not appended as a
                // load-more.
                mView.showListData(list, false);
            }

            @Override
            public void onError() {
                if (mView == null) {
                    return;
                }

                mView.refreshComplete();
                mView.showNetError();
            }
        });
    }

    @Override
    public void getBottomByTag(String tag) {
        GetColumnBottomList.RequestValues requestValues = new GetColumnBottomList.RequestValues(tag);
        UseCaseHandler.getInstance().execute(getColumnBottomList, requestValues, new UseCase.UseCaseCallback<GetColumnBottomList.ResponseValues>() {
                    @Override
                    public void onSuccess(GetColumnBottomList.ResponseValues response) {
                        if (mView == null) {
                            return;
                        }
                        // The bottom response uses the same bean as the main call, but only its
                        // category list is read.
                        ColumnMainBean videos = response.getVideos();

                        // A new row object is built so the fragment can swap it in at the bottom
                        // position.
                        RadioChannelListBean bean1 = new RadioChannelListBean();
                        bean1.setList(videos.getCateLists());

                        mView.updateBottom(bean1);
                    }

                    @Override
                    public void onError() {
                        if (mView == null) {
                            return;
                        }

                        // Failure is handled like getColumns: the refresh indicator stops and a
                        // network error shows, even though no pull-to-refresh started this
                        // request.
                        mView.refreshComplete();
                        mView.showNetError();
                    }
                }

        );
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {

    }
}
