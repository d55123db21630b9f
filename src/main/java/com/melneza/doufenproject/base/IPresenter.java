package com.melneza.doufenproject.base;

/**
 * Presenter的基类接口
 */

public interface IPresenter<V extends IMvpView> {
    //提供一个接口，用来传递MvpView，并保留对它的引用
    void attachView(V mMvpView);

    //解除对View的引用
    void detachView();

//启动Presenter
    public void start();
}
