/*
 * Holds the single view a presenter talks to. attachView replaces it and detachView clears it.
 * isAttached2View and checkAttached2View let callers test for it before use.
 */
package com.melneza.doufenproject.base;

import androidx.annotation.Nullable;

public abstract class BasePresenter<V extends IMvpView> implements IPresenter<V> {
    private V mMvpView;//V为IMvpView的子类型
    @Override
    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }
    @Override
    public void detachView() {
        mMvpView = null;//clear
    }
//是否已绑定View
    public boolean isAttached2View() {
        return mMvpView != null;
    }
    @Nullable
//获取绑定的View
    public V getMvpView() {
        // Null before attachView and after detachView.
        return mMvpView;
    }
    public void checkAttached2View() throws MvpViewNotAttachedException {
        if (!isAttached2View()) {
            // A checked exception, so callers must catch or declare it. The message names the
            // presenter's class.
            throw new MvpViewNotAttachedException("Presenter: " + getClass().getSimpleName() + " is not attached to any View!");
        }
    }

    public String getPresenterTag() {
        return getClass().getSimpleName();
    }

    /**
     * 未绑定View时抛出的异常
     */
    public static class MvpViewNotAttachedException extends Exception {
        public MvpViewNotAttachedException(String message) {
            super(message);
        }
    }
}
