/*
 * Fragment base for the MVP pattern. onCreate makes the ProgressDialog and attaches this fragment
 * to the presenter from bindPresenter. onCreateView inflates bindLayout once, caches it and binds
 * ButterKnife on each call. onActivityCreated runs initView, then doBusiness, which starts the
 * presenter. The presenter stays attached from onCreate until onDestroy, across view teardown in
 * onDestroyView, which only unbinds.
 */
package com.melneza.doufenproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrinex.common.util.Tt;
import com.talrinex.imk.widget.dialog.ProgressDialog;

public abstract class BaseMvpFragment<V extends IMvpView, P extends IPresenter<V>> extends Fragment implements IMvpView {
    //绑定布局
    protected abstract int bindLayout();
//初始化控件的属性//添加监听器
    protected void initView() {

    }

    protected void doBusiness() {
        // Overrides must call super, or the presenter is never started.
        startPresenter();
    }
//绑定当前的Presenter
    protected abstract P bindPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


            // A view cached by an earlier onCreateView is reused, so bindLayout is inflated once
            // per fragment instance.
            View rootView = mRootView;
            if (rootView == null) {
                rootView = LayoutInflater.from(getContext()).inflate(bindLayout(), container, false);//传入false
            }
            mUnbinder = ButterKnife.bind(this, rootView);
            mRootView = rootView;//缓存rootView以便复用
            return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        doBusiness();
    }
//解除onCreateView中的ButterKnife绑定
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in the last onCreateView; the cached mRootView is kept.
        mUnbinder.unbind();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化ProgressDialog，负责显示等待框
        mProgressDialog = new ProgressDialog(getContext());

        //绑定当前的Presenter
        mPresenter = bindPresenter();
        //attachView
        if (mPresenter != null) {
            // A null presenter is allowed, since every presenter use here checks for it. The cast
            // is unchecked, so the subclass is expected to implement V.
            mPresenter.attachView((V) this);
        }


    }
    //销毁
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detaching before super.onDestroy leaves the presenter with no view reference once
            // the fragment is gone.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return mPresenter;
    }

    private void startPresenter() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }
    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }
    @Override
    public void showToast(String text) {
        Tt.show(getContext(), text);
    }
    @Override
    public void showToastLong(String text) {
        Tt.showLong(getContext(), text);
    }

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    private View mRootView;
    private P mPresenter;

}
