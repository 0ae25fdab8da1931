/*
 * Loads a user's message, comment, read and push lists and sends replies, passing every result to
 * a MessageContract.View. There are two data paths. The methods taking a string h call
 * MessageModel with a JsonHttpCallBack, and the three list methods among them page through the
 * shared Indicator: they reset it for a fresh load, read its index and hand it each loaded page.
 * The id-based methods run GetUserMessage, GetUserComment or GetUserRead through the
 * UseCaseHandler singleton. Each constructor sets only some collaborators, so which path works
 * depends on how the presenter was built; every constructor binds itself to the view.
 */
package com.ixberix.cnwest.module.mine.message;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.MyMessageBean;
import com.ixberix.cnwest.bean.PushMainBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.model.message.MessageModel;
import com.ixberix.cnwest.module.mine.comment.usecase.GetUserComment;
import com.ixberix.cnwest.module.mine.comment.usecase.GetUserRead;
import com.ixberix.cnwest.module.mine.message.usecase.GetUserMessage;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;

import okhttp3.Call;

public class MessagePresenter implements MessageContract.Presenter {
    /**
     * Paging state shared by refreshData, requestList and loadMore. A fresh load resets it,
     * requestList and loadMore read its current index for the model request, and each successful
     * page is handed back to it.
     */
    private Indicator mIndicator;
    private MessageContract.View mView;
    /**
     * Set only by the first constructor; refreshData, requestList, loadMore and replySomeone
     * dereference it, so they need a presenter built that way.
     */
    private MessageModel mModel;

    /**
     * The use cases are set only by the second and third constructors; the second leaves
     * getUserComment and getUserRead null, so only the push-list methods work with it.
     */
    private GetUserMessage getUserMessage;
    private GetUserComment getUserComment;
    private GetUserRead getUserRead;

    public MessagePresenter(Indicator indicator, MessageContract.View view, MessageModel model) {
        mIndicator = indicator;
        mView = view;
        mModel = model;
        // Binding comes after the fields are set, so a view that calls back into the presenter
        // from bindPresenter already finds every collaborator in place.
        mView.bindPresenter(this);
    }

    public MessagePresenter(Indicator indicator, MessageContract.View view, GetUserMessage getUserMessage){
        this.mIndicator = indicator;
        this.mView = view;
        this.getUserMessage = getUserMessage;
        mView.bindPresenter(this);
    }

    public MessagePresenter(Indicator indicator, MessageContract.View view, GetUserMessage getUserMessage, GetUserRead getUserRead,
                            GetUserComment getUserComment){
        this.mIndicator = indicator;
        this.mView = view;
        this.getUserMessage = getUserMessage;
        this.getUserComment = getUserComment;
        this.getUserRead = getUserRead;
        mView.bindPresenter(this);

    }

    @Override
    public void start() {

    }

    @Override
    public void showLoadSuccess() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void refreshData(String h) {

        // Resetting first makes the next page index start over, so a later loadMore continues from
        // this refresh rather than from an older page.
        mIndicator.resetIndex();
        mModel.refreshData(h, new JsonHttpCallBack<ResultBean<List<MyMessageBean>>>("", false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading();
            }

            @Override
            public void onSuccess(Call call, ResultBean<List<MyMessageBean>> result) {
                // Only result code 101 fills the list; any other code shows the empty state. With
                // code 101 but null data, nothing is shown and the indicator stays reset.
                if (result.getCode() == 101) {
                    if(mView != null) {
                        // A new ArrayList receives the items, so the view and indicator are given
                        // this list rather than the one held by the response.
                        List<MyMessageBean> list = new ArrayList<>();
                        if (result.getData() != null) {
                            list.addAll(result.getData());
                            mView.showList(true, list);
                            mIndicator.onLoadSuccess(list);
                        }
                    }
                } else
                    mView.showEmpty();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                mView.hideLoading();
                // On failure, a list stored under the "user_mes" preference key, if present, is
                // shown as a full refresh; with nothing stored a network error is shown instead.
                // The loading tips follow in both cases.
                if (PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "user_mes") != null) {
                    mView.showList(true, (List) PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "user_mes"));
                } else
                    mView.showNetError();
                mView.showLoadingTips();
            }


            @Override
            public Type getType() {
                // An anonymous TypeToken subclass keeps the full generic type
                // ResultBean<List<MyMessageBean>>, which erasure would lose with a plain class
                // literal.
                return new TypeToken<ResultBean<List<MyMessageBean>>>() {
                }.getType();
            }
        });
    }

    @Override
    public void getPushList(boolean isLoadMore, int id) {
        // The request always carries false whatever isLoadMore holds, so this asks for a first
        // page of the given id; loadPushListMore sends true.
        GetUserMessage.RequestValues requestValues = new GetUserMessage.RequestValues(false, id);
        UseCaseHandler.getInstance().execute(getUserMessage, requestValues, new UseCase.UseCaseCallback<GetUserMessage.ResponseValue>() {
            @Override
            public void onSuccess(GetUserMessage.ResponseValue response) {
                PushMainBean list = response.getList();
                // The second argument mirrors the request flag: false for first-page calls here,
                // true in the load-more methods.
                mView.showListData(list.getList(), false);
            }

            @Override
            public void onError() {
                // Errors close the refresh state before reporting a network error, and are skipped
                // when no view is held.
                if(mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadPushListMore(int id) {
        GetUserMessage.RequestValues requestValues = new GetUserMessage.RequestValues(true, id);
        UseCaseHandler.getInstance().execute(getUserMessage, requestValues, new UseCase.UseCaseCallback<GetUserMessage.ResponseValue>() {
            @Override
            public void onSuccess(GetUserMessage.ResponseValue response) {
                PushMainBean list = response.getList();
                mView.showListData(list.getList(), true);
            }

            @Override
            public void onError() {
                if(mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void getUserCommentList(boolean isLoadMore, int id) {
        // As with getPushList, the first value is fixed at false and isLoadMore is not read.
        GetUserComment.RequestValues requestValues = new GetUserComment.RequestValues(false, id);
        UseCaseHandler.getInstance().execute(getUserComment, requestValues, new UseCase.UseCaseCallback<GetUserComment.ResponseValue>() {
            @Override
            public void onSuccess(GetUserComment.ResponseValue response) {
                PushMainBean list = response.getList();
                mView.showListData(list.getList(), false);
            }

            @Override
            public void onError() {
                if(mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadUserCommentListMore(int id) {
        GetUserComment.RequestValues requestValues = new GetUserComment.RequestValues(true, id);
        UseCaseHandler.getInstance().execute(getUserComment, requestValues, new UseCase.UseCaseCallback<GetUserComment.ResponseValue>() {
            @Override
            public void onSuccess(GetUserComment.ResponseValue response) {
                PushMainBean list = response.getList();
                // A null or empty page ends paging: a response with 0 items calls showNoMore
                // instead of appending. getUserCommentList has no such check and passes the list
                // straight on.
                if (list.getList() != null && list.getList().size() > 0) {
                    mView.showListData(list.getList(), true);
                } else {
                    mView.showNoMore();
                }
            }

            @Override
            public void onError() {
                if(mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void getUserReadList(boolean isLoadMore, int id) {
        // Same flow as getPushList but through GetUserRead; isLoadMore is not read here either.
        GetUserRead.RequestValues requestValues = new GetUserRead.RequestValues(false, id);
        UseCaseHandler.getInstance().execute(getUserRead, requestValues, new UseCase.UseCaseCallback<GetUserRead.ResponseValue>() {
            @Override
            public void onSuccess(GetUserRead.ResponseValue response) {
                PushMainBean list = response.getList();
                mView.showListData(list.getList(), false);
            }

            @Override
            public void onError() {
                if(mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }


    @Override
    public void loadUserReadListMore(int id) {
        GetUserRead.RequestValues requestValues = new GetUserRead.RequestValues(true, id);
        UseCaseHandler.getInstance().execute(getUserRead, requestValues, new UseCase.UseCaseCallback<GetUserRead.ResponseValue>() {
            @Override
            public void onSuccess(GetUserRead.ResponseValue response) {
                PushMainBean list = response.getList();
                // Logs the page size, counting a null list as 0, before the same empty-page check
                // as loadUserCommentListMore.
                LogUtil.d("list = " + (list.getList() != null ? list.getList().size() : 0));
                if (list.getList() != null && list.getList().size() > 0) {
                    mView.showListData(list.getList(), true);
                } else {
                    mView.showNoMore();
                }
            }

            @Override
            public void onError() {
                if(mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void requestList(String h) {
        // Unlike refreshData, this passes the freshly reset index to the model and, on code 101,
        // shows the list even when data is null, as an empty full refresh.
        mIndicator.resetIndex();
        mModel.getList(h, mIndicator.getCurrentIndex(), new JsonHttpCallBack<ResultBean<List<MyMessageBean>>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<List<MyMessageBean>> result) {
                if (result.getCode() == 101) {
                    List<MyMessageBean> list = new ArrayList<>();
                    if (result.getData() != null)
                        list.addAll(result.getData());
                    mView.showList(true, list);
                    mIndicator.onLoadSuccess(list);
                } else
                    mView.showEmpty();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                mView.hideLoading();
                if (PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "user_mes") != null) {
                    mView.showList(true, (List) PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "user_mes"));
                } else
                    mView.showNetError();
                mView.showLoadingTips();
            }


            @Override
            public Type getType() {
                return new TypeToken<ResultBean<List<MyMessageBean>>>() {
                }.getType();
            }
        });
    }

    @Override
    public void loadMore(String h) {
        // No reset here: the index left by the last onLoadSuccess picks the next page. onFailure
        // is not overridden, so failures get only the callback's own handling.
        mModel.getList(h, mIndicator.getCurrentIndex(), new JsonHttpCallBack<ResultBean<List<MyMessageBean>>>("", false) {

            @Override
            public void onSuccess(Call call, ResultBean<List<MyMessageBean>> result) {
                // Code 101 with data appends the page and advances the indicator; 103 shows
                // no-more; any other code, or 101 with null data, changes nothing on screen.
                if (result.getCode() == 101) {
                    List<MyMessageBean> list = new ArrayList<>();
                    if (result.getData() != null) {
                        list.addAll(result.getData());
                        mView.showList(false, list);
                        mIndicator.onLoadSuccess(result.getData());
                    }
                } else if (result.getCode() == 103)
                    mView.showNoMore();
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<List<MyMessageBean>>>() {
                }.getType();
            }
        });
    }

    @Override
    public void replySomeone(String h, String content, String commentId, String type, String nid) {
        // Passes every reply field to the model unchanged; the view only learns success (code 101)
        // or failure (any other code), and no list is reloaded.
        mModel.replySomeone(h, content, commentId, type, nid, new JsonHttpCallBack<ResultBean>("", false) {

            @Override
            public void onSuccess(Call call, ResultBean result) {
                if (result.getCode() == 101) {

                    mView.showSubmitSuccess();
                } else {
                    mView.showSubmitFail();
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean>() {
                }.getType();
            }
        });
    }
}
