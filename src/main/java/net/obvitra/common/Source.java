package net.obvitra.common;

/**
 * 数据来源（Model）的标记接口，结果经 CallBack 返回。
 */
public interface Source {

    interface CallBack<T> {

        void onSuccess(T t);

        void onFail(Throwable e);
    }
}
