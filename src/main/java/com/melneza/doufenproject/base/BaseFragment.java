/*
 * Base fragment that inflates bindLayout once and keeps that view, binds ButterKnife fields to it
 * on every onCreateView, and calls initView then doBusiness once the host activity is created. A
 * ProgressDialog made in onCreate backs the loading helpers. The toast helpers use the fragment's
 * context.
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

/**
 * 基本fragment类
 * <p>
 * 必须绑定xml布局
 * 所需的所有组件都应该放在xml布局中
 * 可以根据业务需要自己选择重写方法
 */

public abstract class BaseFragment extends Fragment {

    /**
     * 初始化布局的id
     *
     * @return 此fragment所需的布局id
     */
    protected abstract int bindLayout();

    /**
     * 重写此方法以进行初始化
     */
    protected void initView() {

    }

    /**
     * 重写此方法执行数据处理业务
     */
    protected void doBusiness() {

    }

    /**
     * ButterKnife
     */
    private Unbinder mUnbinder;
    /**
     * rootView
     */
    private View mRootView;

    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so showLoading and hideLoading work from onCreate onward
        // but not earlier.
        mProgressDialog = new ProgressDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the fragment already built its view, the cached one is returned again. Its widgets
        // keep their state, and bindLayout is inflated only once per fragment instance.
        View rootView = mRootView;
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = LayoutInflater.from(getContext()).inflate(bindLayout(), container, false);//首次创建时加载布局
        }

        // Binding is redone on each call because onDestroyView releases the previous one.
        mUnbinder = ButterKnife.bind(this, rootView);//将布局view和当前的fragment进行绑定
        mRootView = rootView;//缓存rootView以便复用
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife fields are already bound here.
        initView();
        doBusiness();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Releases the binding from the last onCreateView. mRootView stays cached for the next
        // one.
        mUnbinder.unbind();//解除ButterKnife绑定，mRootView保留
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);//设置是否能取消ProgressDialog
        mProgressDialog.show();
    }

    public void hideLoading() {
        mProgressDialog.dismiss();//关闭ProgressDialog
    }

    public void showToast(String text) {
        Tt.show(getContext(), text);
    }

    public void showToastLong(String text) {
        Tt.showLong(getContext(), text);
    }
}
