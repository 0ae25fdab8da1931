/*
 * Fetches the subscription count from the server. When a user is logged in, the count is written
 * into the current user, and that user is passed back through setCurrentUser. Success carries no
 * data, so callers read the new count from the current user afterwards. Only an IOException leads
 * to onError.
 */
package com.ixberix.cnwest.module.mine.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ALLMineBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;

import net.obvitra.common.UseCase;

public class GetSubNumData extends UseCase<GetSubNumData.RequestValues, GetSubNumData.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<ALLMineBean> bean = CNWestApi.getSubNum();
            // With no logged-in user, the fetched count is discarded, yet success is still
            // reported.
            if (ProjectApplication.getCurrentUser() != null) {
                ProjectApplication.getCurrentUser().setSubNum(bean.getData().getSubNum());
                ProjectApplication.setCurrentUser(ProjectApplication.getCurrentUser());
            }
            getUseCaseCallback().onSuccess(
                    new ResponseValues());
        } catch (IOException e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValues implements UseCase.ResponseValue {

    }

}
