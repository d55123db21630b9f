/*
 * Base activity that runs a fixed startup order for subclasses. onCreate first styles the status
 * bar from the hook methods, then calls initData, installs the bindLayout layout, and finally
 * calls initView and doBusiness. It also provides toast helpers, an optional two-press back exit
 * kept in two fields, and an Intent-based page jump helper.
 */
package com.melneza.doufenproject.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.talrinex.common.util.StatusBarUtil;
import com.talrinex.common.util.Tt;
import com.melneza.doufenproject.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Only setDoubleBackPressExit changes this; while it is false, onBackPressed exits at the
     * first press.
     */
    private boolean mIsDoubleBackPressExit;
    /**
     * Starts at 0, and elapsedRealtime counts from boot, so the first press normally only shows
     * the hint.
     */
    private long mLastBackPressMillis;

    protected abstract int bindLayout();//绑定布局

    protected void initData() {
    }  // 初始化数据，setContentView执行前调用

    protected void initView() {
    }  // 初始化控件的属性/添加监听器

    protected void doBusiness() {
    }

    /**
     * This hook and the next two are read by setStatusBar at the start of onCreate, before
     * initData runs, so an override cannot rely on anything initData sets up.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * Returns a color resource id, not a resolved color; setStatusBar hands it to
     * StatusBarUtil.setStatusBarColor.
     */
    protected int getStatusBarColor() {
        return R.color.white;//默认白色
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        initData();
        // The explicit super call skips any setContentView override, such as the toolbar bases
        // that fill an inner container, so bindLayout always becomes the whole window content and
        // initView runs with its views present.
        super.setContentView(bindLayout());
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

    // 给子类提供一个方式来获取BaseActivity当前的实例(this)
    public BaseActivity getBaseActivity() {
        return this;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {

    }

    public void hideLoading() {

    }

    public void showToast(String text) {
        Tt.show(this, text);
    }

    public void showToastLong(String text) {
        Tt.showLong(this, text);
    }

    @Override
    public void onBackPressed() {//开启后需点击两次back才能退出
        if (mIsDoubleBackPressExit) {
            long currentMillis = SystemClock.elapsedRealtime();
            // Example: the last recorded press was at 10000 and this press comes at 12500. The
            // difference of 2500 is over 2000, so the hint shows and 12500 is recorded. A press at
            // exactly 2000 ms after the last one does not take this branch.
            if (currentMillis - mLastBackPressMillis > 2000L) {//距上次点击超过2s，只弹出提示
                mLastBackPressMillis = currentMillis;
                showToast(getString(R.string.tip_one_more_press_to_exit));
                return;
            }
        }
        // Reached when the feature is off, or when the second press comes within 2000 ms of the
        // recorded one. For example, 11500 - 10000 = 1500.
        super.onBackPressed();//否则直接退出
    }

    public void setDoubleBackPressExit(boolean isExit) {//点击返回键退出App时，需要点击两次才会退出，输入true
        mIsDoubleBackPressExit = isExit;
    }

    public String getActivityTag() {
        return getClass().getSimpleName();
    }

    /**
     * The Intent is built and started with the given context, not with this activity.
     */
    public void startActivity(Context context, Class target) {//页面跳转
        Intent intent = new Intent(context, target);
        context.startActivity(intent);
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setStatusBar() {
        // Below API 23 the status bar is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//M = 23
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);//开启沉浸式
            } else {//若未开启全屏
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                // The third argument passes the full-screen flag along. When the font hook returns
                // false, this call is skipped entirely.
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param fullScreenMode    全屏显示应用
     * @param isUseBlackFont    使用黑色字体的状态栏
     * @param statusBarColorRes 状态栏颜色
     */
    public void setStatusBar(boolean fullScreenMode, boolean isUseBlackFont, int statusBarColorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fullScreenMode) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, statusBarColorRes);
            }
            if (isUseBlackFont) {
                StatusBarUtil.setLightStatusBar(this, true, fullScreenMode);
            }
        }
    }
}
