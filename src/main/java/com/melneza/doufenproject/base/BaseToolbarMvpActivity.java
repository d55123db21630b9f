/*
 * MVP activity base with the shared toolbar frame. bindLayout is fixed to base_toolbar_activity.
 * initView finds the toolbar views and inflates getContentLayout into the inner content container.
 * It then runs BaseMvpActivity.initView to bind ButterKnife fields, and styles the toolbar,
 * navigation, menu, title and bottom line from hook methods. Unlike BaseToolbarActivity, it has no
 * page background or top image hooks. doBusiness, which starts the presenter, runs after all of
 * this.
 */
package com.melneza.doufenproject.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

import com.talrinex.common.widget.view.StatusBarHolderView;
import com.melneza.doufenproject.R;

/**
 * 基类为Toolbar和contentLayout管理的activity
 */

public abstract class BaseToolbarMvpActivity<V extends IMvpView, P extends IPresenter<V>> extends BaseMvpActivity<V, P> {
    /**
     * Sentinel that toolbarMenu returns to mean no menu.
     */
    public static final int UNSPECIFIED = -1;

    private FrameLayout mContentLayout;


    private StatusBarHolderView mStatusBarHolderView;
    private Toolbar mToolbar;
    private TextView mTvToolbarTitle;
    private View mVToolbarBottomLine;

    /**
     * Calls BaseMvpActivity.onBackPressed, so the arrow honours the two-press exit when that is
     * on.
     */
    private View.OnClickListener mOnToolbarNaviBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 返回上一页
            onBackPressed();
        }
    };

    @Override
    protected void initView() {
        mStatusBarHolderView = findViewById(R.id.statusBarHolderView);
        mToolbar = findViewById(R.id.toolbar);
        mTvToolbarTitle = findViewById(R.id.Toolbar_tv_title);
        mVToolbarBottomLine = findViewById(R.id.Toolbar_bottom_line);
        // These lookups must come before setContentView below, which writes into mContentLayout.
        mContentLayout = findViewById(R.id.contentLayout);

        setContentView(getContentLayout());//将子类布局放入contentLayout
        // ButterKnife binding happens in this super call, after the subclass layout is inside
        // contentLayout, so fields in that layout get bound. Calling it before setContentView
        // would leave them unbound.
        super.initView();
        // Both calls take resource ids. The holder view is hidden at the end of this method.
        mStatusBarHolderView.setBackgroundResource(toolbarBackGroundColorResId());
        mToolbar.setBackgroundResource(toolbarBackGroundColorResId());
        if (enableToolbarNaviBack()) {//是否启用返回键
            setToolbarNaviFunction(toolbarNaviBackIcon(), mOnToolbarNaviBackClickListener);
        }
        // A value of -1 skips menu inflation; the item listener below is set independently.
        if (UNSPECIFIED != toolbarMenu()) {//已指定菜单
            //重新绑定menu
            mToolbar.inflateMenu(toolbarMenu());
        }
        if (null != toolbarMenuItemClickListener()) {//设置菜单点击监听
            mToolbar.setOnMenuItemClickListener(toolbarMenuItemClickListener());
        }
        mTvToolbarTitle.setText(toolbarTitle());
        // toolbarTitleColor returns a resolved color value, which is what setTextColor needs.
        mTvToolbarTitle.setTextColor(toolbarTitleColor());
        //根据业务需求，设置底部分割线是否可见
        mVToolbarBottomLine.setVisibility(toolbarBottomLineVisible() ? View.VISIBLE : View.GONE);
        //隐藏状态栏占位区
        mStatusBarHolderView.setVisibility(View.GONE);

    }

    protected abstract int getContentLayout();

    /**
     * 重新设置ContentView
     *
     * @param layoutResID 布局id
     */
    @Override
    public void setContentView(int layoutResID) {
        // Replaces the current content rather than appending. It only works once initView has
        // found mContentLayout.
        mContentLayout.removeAllViews();
        View.inflate(this, layoutResID, mContentLayout);//加载到contentLayout中
        this.onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);
        this.onContentChanged();
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, params);//添加布局参数
        this.onContentChanged();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Subclasses can call this to swap out the default back arrow and its action.
     */
    protected void setToolbarNaviFunction(@DrawableRes int iconResId, View.OnClickListener listener) {
        mToolbar.setNavigationIcon(iconResId);
        mToolbar.setNavigationOnClickListener(listener);
    }

    protected void setToolbarTitle(String title) {
        mTvToolbarTitle.setText(title);
    }

    protected int toolbarTitleColor() {
        return getResources().getColor(R.color.textMain);
    }


    /**
     * ==========================================================
     * 以下方法均供子页面复写，以设置特定属性
     * Toolbar 返回键设置见{@link #setToolbarNaviFunction(int, View.OnClickListener)}
     */
    protected boolean enableToolbarNaviBack() {
        return true;
    }

    /**
     * 状态栏占位区和Toolbar的背景色
     */
    @ColorRes
    protected int toolbarBackGroundColorResId() {
        // A color resource id, applied to both the status bar holder and the toolbar.
        return R.color.WHITE;
    }

    protected boolean toolbarBottomLineVisible() {
        return true;
    }


    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_black;//返回图标
    }

    protected int toolbarMenu() {
        return UNSPECIFIED;
    }

    protected Toolbar.OnMenuItemClickListener toolbarMenuItemClickListener() {
        return null;
    }

    /**
     * 设置使用该Toolbar的activity的title内容。
     * 可复写此方法来设置toolbar title，然后使用
     * {@link #setToolbarTitle(String)}设置title内容
     *
     * @return Toolbar的title内容
     */

    protected abstract String toolbarTitle();//title


    @Override
    protected final int bindLayout() {
        // Final, so every subclass shares the toolbar frame and supplies its page through
        // getContentLayout.
        return R.layout.base_toolbar_activity;
    }
}
