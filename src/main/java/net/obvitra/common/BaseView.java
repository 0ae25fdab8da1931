package net.obvitra.common;

/**
 * MVP 中 View 的基类接口，T 为与之配对的 Presenter 类型。
 */
public interface BaseView<T> {

    void bindPresenter(T presenter);

    void unbindPresenter();

    void showEmpty();

    void showNetError();
}
