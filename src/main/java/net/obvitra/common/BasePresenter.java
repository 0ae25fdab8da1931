package net.obvitra.common;

/**
 * MVP 中 Presenter 的基类接口：视图创建后 start，视图销毁时 onDestroy。
 */
public interface BasePresenter {

    void start();

    void onDestroy();
}
