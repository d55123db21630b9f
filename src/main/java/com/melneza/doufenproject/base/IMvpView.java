package com.melneza.doufenproject.base;

/**
 * 所有MVPviews 的base接口
 */

public interface IMvpView {
//    显示加载
    void showLoading();
        /**
         * BaseMvpActivity and BaseMvpFragment pass this flag to their ProgressDialog's
         * setCancelable.
         */
        void showLoading(boolean cancelable);//显示加载，可设置是否可取消
//隐藏加载
        void hideLoading();
//        显示 提示
        void showToast(String msg);
//        显示 提示 长
        void showToastLong(String msg);
}
