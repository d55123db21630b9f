/*
 * Activity base for the MVP pattern. onCreate styles the status bar, calls initData, installs
 * bindLayout, creates the ProgressDialog, then gets the presenter from bindPresenter and attaches
 * this activity as its view. After that, initView binds ButterKnife fields and doBusiness starts
 * the presenter. onDestroy detaches the presenter again. The IMvpView methods are served by the
 * dialog and toast helpers, and the two-press back exit works as in BaseActivity.
 */
package com.melneza.doufenproject.base;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talrinex.common.util.StatusBarUtil;
import com.talrinex.common.util.Tt;
import com.talrinex.imk.widget.dialog.ProgressDialog;
import com.melneza.doufenproject.R;

public abstract class BaseMvpActivity<V extends IMvpView, P extends IPresenter<V>> extends AppCompatActivity implements IMvpView {

    protected abstract int bindLayout();

    protected void initData() {
    }  // 初始化数据，setContentView执行前调用

    protected void initView() {
        // Subclasses that override initView must call super, or no ButterKnife field gets bound.
        // It runs after setContentView, so the views exist.
        ButterKnife.bind(this);//ButterKnife绑定控件
    }  // 初始化控件的属性、添加监听器

    protected void doBusiness() {
        // Overrides must call super, or the presenter never starts. At this point it is already
        // attached and the views are bound.
        startPresenter();
    }

    /**
     * May return null; every presenter use in this class checks for null first.
     */
    protected abstract P bindPresenter();

    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected int getStatusBarColor() {
        return R.color.white;

    }

    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置沉浸式效果
        setStatusBar();

        initData();


        // The explicit super call bypasses setContentView overrides, such as
        // BaseToolbarMvpActivity's, that write into an inner container.
        super.setContentView(bindLayout());

        // Created after initData, so initData cannot show the loading dialog, but initView and
        // later hooks can.
        mProgressDialog = new ProgressDialog(this);

        mPresenter = bindPresenter();
        if (mPresenter != null) {
            // The cast is unchecked; the subclass is expected to implement its own V. A null
            // presenter is simply skipped.
            mPresenter.attachView((V) this);
        }

        initView();

        doBusiness();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detached before super.onDestroy, so the presenter drops its reference to this
            // activity as the activity goes away.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    private void startPresenter() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void showLoading() {
        showLoading(true);//默认可取消
    }

    @Override
    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);//设置是否能取消
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showToast(String text) {
        Tt.show(this, text);
    }

    @Override
    public void showToastLong(String text) {
        Tt.showLong(this, text);
    }

    /**
     * 返回键点击两次退出App
     */
    private boolean mIsDoubleBackPressExit;
    private long mLastBackPressMillis;

    @Override
    public void onBackPressed() {
        if (mIsDoubleBackPressExit) {
            long currentMillis = SystemClock.elapsedRealtime();
            // Same 2000 ms rule as in BaseActivity: a press more than 2000 ms after the recorded
            // one only shows the hint and records its own time.
            if (currentMillis - mLastBackPressMillis > 2000L) {
                mLastBackPressMillis = currentMillis;
                showToast(getString(R.string.tip_one_more_press_to_exit));
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The color and the black font come from the arguments, but the full-screen decision still
     * comes from its hook, and the font is set only where isUseBlackFontWithStatusBar allows it.
     */
    public void setStatusBar(int color, boolean isUseBlackFont) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                //设置全屏状态栏是透明色
                StatusBarUtil.transparencyBar(this);
            } else {//否则，设置全屏关闭时的状态栏颜色
                // color is a color resource id, as getStatusBarColor returns.
                StatusBarUtil.setStatusBarColor(this, color);
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, isUseBlackFont, isUseFullScreenMode());//状态栏使用黑色字体
            }
        }
    }

    private void setStatusBar() {
        // Called from onCreate before initData. Below API 23 it does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//sdk版本大于等于23
            if (isUseFullScreenMode()) {
                //设置全屏状态栏是透明色
                StatusBarUtil.transparencyBar(this);
            } else {//否则，设置全屏关闭时的状态栏颜色
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
//设置状态栏的黑色字体时，判断是否是在全屏下设置的
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Null until onCreate creates it after setContentView.
     */
    private ProgressDialog mProgressDialog;
}
