/*
 * Loads, pages and subscribes to a list of subscriptions, and loads area, district and matrix
 * lists, on behalf of a view. Each public method sends a request object to one use case through
 * the shared UseCaseHandler and forwards the callback's result or failure to mView. Which use
 * cases exist depends on the constructor used, so an instance should only be asked for work whose
 * use case it was given. List results are passed with a flag where false replaces what the view
 * shows and true appends a further page.
 */
package com.ixberix.cnwest.module.subscription.moresubscription;

import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.subscription.moresubscription.usecase.GetMoreSubscription;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaDis;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaList;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaNew;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaSubscription;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetMatrix;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;
import com.ixberix.cnwest.widget.ProgressButton;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.ToastUtil;

/**
 * 更多订阅列表
 */
public class MoreSubscriptionPresenter implements MoreSubscriptionContract.Presenter {

    /**
     * Filled by every constructor except the one that takes only a GetMatrix; fields a constructor
     * does not take stay null.
     */
    private GetMoreSubscription mGet;
    private SubscribeSubscription mSub;
    private MoreSubscriptionContract.View mView;
    /**
     * Area use cases, set only by the two longer constructors; getAreaDis only by the longest.
     */
    private GetAreaNew getArea;
    private GetAreaList getAreaList;
    private GetAreaSubscription getAreaSubscription;
    private GetAreaDis getAreaDis;
    private GetMatrix getMatrix;

    /**
     * Sets up plain list loading and subscribing. bindPresenter runs last, so the view gets a
     * presenter whose fields are already set.
     */
    public MoreSubscriptionPresenter(GetMoreSubscription get, SubscribeSubscription sub,
                                     MoreSubscriptionContract.View view) {
        this.mGet = get;
        this.mSub = sub;
        this.mView = view;
        mView.bindPresenter(this);
    }

    /**
     * Sets up only getMatrix and getMatrixById; list, subscribe and area use cases stay null.
     */
    public MoreSubscriptionPresenter(GetMatrix get,
                                     MoreSubscriptionContract.View view) {
        this.getMatrix = get;
        this.mView = view;
        mView.bindPresenter(this);
    }

    /**
     * Adds area lists and area-filtered subscriptions but leaves getAreaDis null.
     */
    public MoreSubscriptionPresenter(GetMoreSubscription get, SubscribeSubscription sub,
                                     MoreSubscriptionContract.View view,
                                     GetAreaNew getAreaNew,
                                     GetAreaSubscription getAreaSubscription,
                                     GetAreaList getAreaList) {
        this.mGet = get;
        this.mSub = sub;
        this.mView = view;
        this.getArea = getAreaNew;
        this.getAreaList = getAreaList;
        this.getAreaSubscription = getAreaSubscription;
        mView.bindPresenter(this);
    }

    /**
     * Sets every use case except getMatrix, so getMatrix and getMatrixById are not backed by this
     * constructor.
     */
    public MoreSubscriptionPresenter(GetMoreSubscription get, SubscribeSubscription sub,
                                     MoreSubscriptionContract.View view,
                                     GetAreaNew getAreaNew,
                                     GetAreaSubscription getAreaSubscription,
                                     GetAreaList getAreaList,
                                     GetAreaDis getAreaDis) {
        this.mGet = get;
        this.mSub = sub;
        this.mView = view;
        this.getArea = getAreaNew;
        this.getAreaDis = getAreaDis;
        this.getAreaList = getAreaList;
        this.getAreaSubscription = getAreaSubscription;
        mView.bindPresenter(this);
    }

    /**
     * Nothing is loaded on start; the view triggers loading through refreshData or the area
     * methods.
     */
    @Override
    public void start() {

    }

    /**
     * Loads the first page: the flags (true, false) make the use case reset its page index, and
     * the result replaces the shown list. Like every callback here, both branches check mView
     * before using it.
     */
    @Override
    public void refreshData() {
        UseCaseHandler.getInstance().execute(mGet,
                new GetMoreSubscription.RequestValues(true, false),
                new UseCase.UseCaseCallback<GetMoreSubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMoreSubscription.ResponseValues response) {
                        if (mView != null) {
                            List<SubscriptionBean> data = response.getData();
                            mView.showListData(data, false);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    /**
     * Loads the next page with flags (false, true), so the use case keeps its page index, and the
     * result is appended to the shown list.
     */
    @Override
    public void loadMoreData() {
        UseCaseHandler.getInstance().execute(mGet,
                new GetMoreSubscription.RequestValues(false, true),
                new UseCase.UseCaseCallback<GetMoreSubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMoreSubscription.ResponseValues response) {
                        if (mView != null) {
                            // A null or empty page means there is nothing further to load; the
                            // toast tells the user so, and the list is still passed on so the view
                            // can finish its loading state.
                            if (response.getData() == null || response.getData().size() == 0) {
                                ToastUtil.showToast("已经到底了");
                            }
                            mView.showListData(response.getData(), true);
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed further page only shows a toast, while a failed first load
                        // shows the view's network error state.
                        if (mView != null) {
                            ToastUtil.showToast("网络错误");
                        }
                    }
                });
    }

    /**
     * The button is handed back through the callback so the view can update the control that
     * started the request.
     */
    @Override
    public void subscribe(final ProgressButton button, final SubscriptionBean bean) {
        UseCaseHandler.getInstance().execute(mSub,
                new SubscribeSubscription.RequestValues(bean), new SubscribeSubscription.SubCallBack() {
                    @Override
                    public void onSuccess(SubscribeSubscription.ResponseValues response) {
                        // The base SubCallBack handles the response first, and only then is the
                        // view told.
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.subscribeSuccess(button, response.getSubscription());
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            // The account id string is turned into an int for the view, e.g. "42"
                            // becomes 42.
                            mView.subscribeFailure(button, Integer.parseInt(bean.getAccountId()));
                        }
                    }
                });
    }

    /**
     * Nothing is released here; the view reference is kept.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * The mClass argument is not passed on; an empty GetAreaNew request is sent, and both the
     * region list and the media name list go to showArea.
     */
    @Override
    public void getAreaList(SubClassBean mClass) {
        UseCaseHandler.getInstance().execute(getArea,
                new GetAreaNew.RequestValues(),
                new UseCase.UseCaseCallback<GetAreaNew.ResponseValues>() {
                    @Override
                    public void onSuccess(GetAreaNew.ResponseValues response) {
                        if (mView != null) {
                            List<SubClassBean>  data = response.getData();
                            List<String> mediaList = response.getmMediaList();
                            mView.showArea(data,mediaList);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void getSubscribeListByArea(SubClassBean area, String city) {
        // A null area is replaced by a bean with id 0, so the request is still sent with an id.
        if (area == null) {
            area = new SubClassBean();
            area.setId(0);
        }
        // The id is sent as a string, e.g. id 7 becomes "7", and the flags (true, false) load a
        // fresh first page that replaces the list.
        UseCaseHandler.getInstance().execute(getAreaSubscription,
                new GetAreaSubscription.RequestValues(true,false,""+area.getId(),city),
                new UseCase.UseCaseCallback<GetAreaSubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(GetAreaSubscription.ResponseValues response) {
                        if (mView != null) {
                            List<SubscriptionBean> data = response.getData();
                            mView.showListData(data, false);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    /**
     * Unlike getSubscribeListByArea, area is read without a null check, so the caller must pass a
     * non-null area. The flags (false, true) request the next page, which is appended.
     */
    @Override
    public void loadMoreAreaList(SubClassBean area, String city) {
        UseCaseHandler.getInstance().execute(getAreaSubscription,
                new GetAreaSubscription.RequestValues(false,true,""+area.getId(),city),
                new UseCase.UseCaseCallback<GetAreaSubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(GetAreaSubscription.ResponseValues response) {
                        if (mView != null) {
                            List<SubscriptionBean>  data = response.getData();
                            mView.showListData(data,true);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    /**
     * One flag sets both request values, e.g. loadmore true gives (false, true) and false gives
     * (true, false). loadmore is also passed to showAreaList to choose between appending and
     * replacing.
     */
    @Override
    public void getArea(boolean loadmore) {
        UseCaseHandler.getInstance().execute(getAreaList,
                new GetAreaList.RequestValues(!loadmore,loadmore),
                new UseCase.UseCaseCallback<GetAreaList.ResponseValues>() {
                    @Override
                    public void onSuccess(GetAreaList.ResponseValues response) {
                        if (mView != null) {
                            List<SubClassBean>  list = response.getData();
                            mView.showAreaList(list,loadmore);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    /**
     * Gives the view the same pair of lists as getAreaList, region data and media names, but for
     * the given id.
     */
    @Override
    public void getMatrix(final int id) {
        UseCaseHandler.getInstance().execute(getMatrix,
                new GetMatrix.RequestValues(id),
                new UseCase.UseCaseCallback<GetMatrix.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMatrix.ResponseValues response) {
                        if (mView != null) {
                            List<SubClassBean>  data = response.getData();
                            List<String> mediaList = response.getmMediaList();
                            mView.showArea(data,mediaList);;
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    /**
     * Shows only the media name list, through showListData, replacing what is shown.
     */
    @Override
    public void getMatrixById(final int id) {
        UseCaseHandler.getInstance().execute(getMatrix,
                new GetMatrix.RequestValues(id),
                new UseCase.UseCaseCallback<GetMatrix.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMatrix.ResponseValues response) {
                        if (mView != null) {
                            List<SubClassBean>  data = response.getData();
                            List<String> mediaList = response.getmMediaList();
                            // For id 0 the entry "切换" is put at the front of the returned list
                            // before it is shown, e.g. ["a","b"] becomes ["切换","a","b"].
                            if (id == 0) {
                                mediaList.add(0,"切换");
                            }
                            mView.showListData(mediaList,false);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    /**
     * The city id is sent as a string with "0" as the last value and both paging flags false; the
     * districts replace the shown area list.
     */
    @Override
    public void getAreaDis(int cityId) {
        UseCaseHandler.getInstance().execute(getAreaDis,
                new GetAreaDis.RequestValues(false,
                        false,
                        ""+cityId,
                        "0"),
                new UseCase.UseCaseCallback<GetAreaDis.ResponseValues>() {
                    @Override
                    public void onSuccess(GetAreaDis.ResponseValues response) {
                        if (mView != null) {
                            List<SubClassBean> list = response.getData();
                            mView.showAreaList(list,false);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

}
