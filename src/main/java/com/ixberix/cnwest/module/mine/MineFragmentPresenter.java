package com.ixberix.cnwest.module.mine;

import com.ixberix.cnwest.module.mine.usecase.GetMineData;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

/**
 * Forwards use-case results to the view. Its only state is the view, which is fixed at
 * construction and never replaced.
 */
public class MineFragmentPresenter implements MineFragmentContract.Presenter{

    private final MineFragmentContract.View mView;

    public MineFragmentPresenter(MineFragmentContract.View monitorContactsView){
        this.mView = monitorContactsView;
    }

    @Override
    public void getData(){
        GetMineData getDataUseCase = new GetMineData();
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
}
