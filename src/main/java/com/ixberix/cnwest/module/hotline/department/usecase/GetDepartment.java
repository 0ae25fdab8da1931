/*
 * Loads the hot-line department list from CNWestApi and delivers it, wrapped in a ResponseValue,
 * through the use-case callback. RequestValues bundles a type, a load-more flag and a keyword
 * supplied by the caller, each exposed through a getter.
 */
package com.ixberix.cnwest.module.hotline.department.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotDepartmentBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;
import java.util.List;

import net.obvitra.common.UseCase;

public class GetDepartment extends UseCase<GetDepartment.RequestValues,
        GetDepartment.ResponseValue> {
    @Override
    protected void executeUseCase(RequestValues values) {
        ResultBean<List<HotDepartmentBean>> departmentBean = null;
        try {
            // The call blocks until the API answers; an IOException jumps straight to the catch
            // block, so no ResponseValue is built in that case.
            departmentBean = CNWestApi.getDepartment("123");
            GetDepartment.ResponseValue response = new GetDepartment.ResponseValue(departmentBean
                    .getData());
            // onSuccess fires only when getDepartment returns without an IOException. On an
            // IOException the stack trace is printed and onError is invoked.
            getUseCaseCallback().onSuccess(response);
        } catch (IOException e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }

    }

    /**
     * All three fields are set once in the constructor and only read afterwards, so an instance
     * does not change after creation.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private boolean mIsLoadMore;

        private String mKeyWord;

        private int mType;

        public String getKeyWord() {
            return mKeyWord;
        }

        public RequestValues(int type, boolean isLoadMore, String keyWord) {
            mIsLoadMore = isLoadMore;
            mKeyWord = keyWord;
            mType = type;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public int getmType() {
            return mType;
        }
    }

    /**
     * Holds the list exactly as getData() returned it; the constructor stores the reference
     * without copying.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {

        private List<HotDepartmentBean> mList;

        public ResponseValue(List<HotDepartmentBean> list) {
            mList = list;
        }

        public List<HotDepartmentBean> getList() {
            return mList;
        }
    }
}
