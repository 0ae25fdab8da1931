/*
 * Builds department choices for the hotline form from a department tree that is fetched in full on
 * every call. For the root id "1" it returns each top-level department. For any other id it finds
 * the department whose oid matches and returns that department's son entries. Each entry becomes a
 * DivisionParentBean with its oid as a string id, and a failed result or an exception goes to
 * onError.
 */
package com.ixberix.cnwest.module.home.issue.issuehotphone.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.DivisionParentBean;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.HotDepartmentBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

/**
 * 取热线部门。parentId 为 "1" 时取第一级部门，否则取该部门下的部门。
 */
public class GetDivisionData extends UseCase<GetDivisionData.RequestValues, GetDivisionData.ResponseValues> {

    /**
     * 第一级的 parentId
     */
    public static final String ROOT_ID = "1";

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<List<HotDepartmentBean>> result = CNWestApi.getDepartment("");
            // An unsuccessful result stops here. A successful result with null data would throw in
            // the loop below and also end in onError.
            if (!result.isSuccess()) {
                getUseCaseCallback().onError();
                return;
            }
            List<DivisionParentBean> list = new ArrayList<>();
            for (HotDepartmentBean department : result.getData()) {
                // The root check is made per department, so with parentId "1" every department is
                // added; e.g. three departments yield three entries.
                if (ROOT_ID.equals(values.getParentId())) {
                    list.add(division(department.getOid(), department.getName()));
                } else if (String.valueOf(department.getOid()).equals(values.getParentId()) && department.getSon() != null) {
                    // 部门分类下的各个部门
                    for (HotClassBean son : department.getSon()) {
                        list.add(division(son.getOid(), son.getName()));
                    }
                }
            }
            // An id that matches no department, or a department without sons, yields an empty list
            // that is still reported as success.
            getUseCaseCallback().onSuccess(new ResponseValues(list));
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    private static DivisionParentBean division(int oid, String name) {
        DivisionParentBean bean = new DivisionParentBean();
        // Ids are compared and sent as strings, so the int oid is converted here; e.g. oid 12
        // becomes "12".
        bean.setId(String.valueOf(oid));
        bean.setName(name);
        return bean;
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String parentId;
        private final boolean isChild;

        public RequestValues(String parentId, boolean isChild) {
            this.parentId = parentId;
            this.isChild = isChild;
        }

        public String getParentId() {
            return parentId;
        }

        public boolean isChild() {
            return isChild;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final List<DivisionParentBean> mList;

        public ResponseValues(List<DivisionParentBean> list) {
            mList = list;
        }

        public List<DivisionParentBean> getList() {
            return mList;
        }
    }
}
