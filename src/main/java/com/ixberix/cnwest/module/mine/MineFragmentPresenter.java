/*
 * Presenter for the "mine" screen: each of three public methods builds a fresh use case, hands it
 * with a no-argument request to the shared UseCaseHandler singleton, and routes the callback to
 * the view. Each success goes to its own view method (onSuccess, refreshStore or updateStoreList),
 * while every failure reaches the same view onError. The calls are independent of each other, need
 * no order, and the presenter caches none of their results.
 */
package com.ixberix.cnwest.module.mine;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.module.mine.usecase.GetMineData;
import com.ixberix.qidian.module.mine.usecase.DoTodayData;
import com.ixberix.qidian.module.mine.usecase.GetTodayData;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

/**
 * Forwards use-case results to the view. Its only state is the view, which is fixed at
 * construction and never replaced.
 */
public class MineFragmentPresenter implements MineFragmentContract.Presenter{

    /**
     * Because the field is final, the null checks in the callbacks only matter when null was
     * passed to the constructor; the view can never be cleared or swapped later.
     */
    private final MineFragmentContract.View mView;

    /**
     * The argument is stored as is; with a null view every call still runs its use case but drops
     * the result.
     */
    public MineFragmentPresenter(MineFragmentContract.View monitorContactsView){
        this.mView = monitorContactsView;
    }

    @Override
    public void getData(){
        GetMineData getDataUseCase = new GetMineData();
        // A new use case and request object are made on every call, so repeated calls share no use
        // case instance.
        UseCaseHandler.getInstance().execute(getDataUseCase ,new GetMineData.RequestValues(),
                new UseCase.UseCaseCallback<GetMineData.ResponseValues>(){

                    @Override
                    public void onSuccess(GetMineData.ResponseValues response){
                        if (mView != null){
                            mView.onSuccess(response.getBean());
                        }
                    }

                    @Override
                    public void onError(){
                        if (mView != null){
                            mView.onError();
                        }
                    }
                });
    }

    @Override
    public void doToday(){
        DoTodayData getDataUseCase = new DoTodayData();
        UseCaseHandler.getInstance().execute(getDataUseCase ,new DoTodayData.RequestValues(),
                new UseCase.UseCaseCallback<DoTodayData.ResponseValues>(){

                    @Override
                    public void onSuccess(DoTodayData.ResponseValues response){
                        if (mView != null){
                            // Assets are stored only when a user is signed in, yet refreshStore
                            // runs either way, so the view must cope with no current user.
                            if (ProjectApplication.getCurrentUser() != null){
                                // The response bean replaces the user's member assets before
                                // refreshStore runs, so the view refreshes after the new values
                                // are stored.
                                ProjectApplication.getCurrentUser().setMemberAssets(response.getBean());
                            }
                            mView.refreshStore();
                        }
                    }

                    @Override
                    public void onError(){
                        // Errors carry no detail, so the view cannot tell which of the three calls
                        // failed.
                        if (mView != null){
                            mView.onError();
                        }
                    }
                });
    }

    @Override
    public void getToday(){
        GetTodayData getDataUseCase = new GetTodayData();
        UseCaseHandler.getInstance().execute(getDataUseCase ,new GetTodayData.RequestValues(),
                new UseCase.UseCaseCallback<GetTodayData.ResponseValues>(){

                    @Override
                    public void onSuccess(GetTodayData.ResponseValues response){
                        if (mView != null){
                            // The list goes straight to the view; unlike doToday, nothing is
                            // written to the current user.
                            mView.updateStoreList(response.getBean());
                        }
                    }

                    @Override
                    public void onError(){
                        if (mView != null){
                            mView.onError();
                        }
                    }
                });
    }
}
