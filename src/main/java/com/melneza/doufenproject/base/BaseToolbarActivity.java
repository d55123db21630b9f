/*
 * Activity base that wraps every page in a shared toolbar frame. bindLayout is fixed to
 * base_toolbar_activity, which BaseActivity installs as the window content. initView then finds
 * the frame's views and inflates the subclass's getContentLayout into the inner content container
 * through the overridden setContentView. It then styles the page background, top image, toolbar,
 * menu, title and bottom line from hook methods. Hooks that return UNSPECIFIED leave their part as
 * the layout defines it.
 */
package com.melneza.doufenproject.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

import com.talrinex.common.widget.view.StatusBarHolderView;
import com.melneza.doufenproject.R;

/**
 * 基类为Toolbar和contentLayout管理的activity
 */

public abstract class BaseToolbarActivity extends BaseActivity {
    /**
     * Sentinel for hooks that return a resource id: backgroundColorResId, bgFromTopResId and
     * toolbarMenu return it to mean none.
     */
    public static final int UNSPECIFIED = -1;//未指定
    private RelativeLayout mRlRoot;
    private ImageView mIvBgFromTop;
    private FrameLayout mContentLayout;
    private StatusBarHolderView mStatusBarHolderView;
    private Toolbar mToolbar;
    private TextView mTvToolbarTitle;
    private View mVToolbarBottomLine;
    private View.OnClickListener mOnToolbarNaviBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Goes through BaseActivity.onBackPressed, so the toolbar arrow follows the two-press
            // exit rule when it is enabled.
            onBackPressed();//调用BaseActivity的onBackPressed
        }
    };

    @Override
    protected void initView() {

        mRlRoot = findViewById(R.id.rlRoot);
        mIvBgFromTop = findViewById(R.id.ivBgFromTop);
        mStatusBarHolderView = findViewById(R.id.statusBarHolderView);
        mToolbar = findViewById(R.id.toolbar);
        mTvToolbarTitle = findViewById(R.id.Toolbar_tv_title);
        mVToolbarBottomLine = findViewById(R.id.Toolbar_bottom_line);
        // All lookups must come before setContentView below, which writes into mContentLayout.
        // Each id must exist in base_toolbar_activity.
        mContentLayout = findViewById(R.id.contentLayout);

        // Dispatches to this class's setContentView(int), so the subclass layout fills
        // contentLayout rather than replacing the whole window.
        setContentView(getContentLayout());//将子类布局放入contentLayout
        super.initView();
        // Any value other than -1 is set as the root layout's background resource.
        if (UNSPECIFIED != backgroundColorResId()) {
            mRlRoot.setBackgroundResource(backgroundColorResId());
        }

        // The top image is made visible only when a resource is supplied.
        if (UNSPECIFIED != bgFromTopResId()) {
            mIvBgFromTop.setVisibility(View.VISIBLE);
            mIvBgFromTop.setImageResource(bgFromTopResId());
        }

        // Takes a resource id, unlike toolbarTitleColor, which returns a resolved color. The
        // holder view gets this background, but initView hides it at the end.
        mStatusBarHolderView.setBackgroundResource(toolbarBackGroundColorResId());//状态栏和Toolbar背景色
        mToolbar.setBackgroundResource(toolbarBackGroundColorResId());

        if (enableToolbarNaviBack()) {//设置toolbar能不能返回
            setToolbarNaviFunction(toolbarNaviBackIcon(), mOnToolbarNaviBackClickListener);

        }

        // The menu is inflated only when a resource is given. The item listener below is set
        // independently, with or without a menu.
        if (UNSPECIFIED != toolbarMenu()) {//设置toolbarMenu
            //重新绑定menuLayout
            mToolbar.inflateMenu(toolbarMenu());
        }

        if (null != toolbarMenuItemClickListener()) {//设置toolbarMenuItem的监听
            mToolbar.setOnMenuItemClickListener(toolbarMenuItemClickListener());
        }
        mTvToolbarTitle.setText(toolbarTitle());//设置标题
        // toolbarTitleColor yields a color value, not a resource id, because setTextColor expects
        // the value.
        mTvToolbarTitle.setTextColor(toolbarTitleColor());//设置标题颜色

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
        // Each call replaces the previous content instead of adding to it. mContentLayout must
        // already be found, so these overloads only work from initView's lookups onward.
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
        mContentLayout.addView(view, params);
        this.onContentChanged();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Sets both the icon and the click action. Subclasses can call it with their own listener to
     * replace the default back behaviour.
     */
    protected void setToolbarNaviFunction(@DrawableRes int iconResId, View.OnClickListener listener) {
        mToolbar.setNavigationIcon(iconResId);

        mToolbar.setNavigationOnClickListener(listener);
    }

    protected void setToolbarTitle(String title) {//title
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
    protected int toolbarBackGroundColorResId() {
        return R.color.WHITE;
    }

    protected boolean toolbarBottomLineVisible() {
        return true;//toolbar底部分割线
    }


    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_black;//默认黑色返回图标
    }

    protected int toolbarMenu() {
        return UNSPECIFIED;
    }

    /**
     * initView calls this twice, once for the null check and once to set the listener.
     */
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
    protected abstract String toolbarTitle();

    /**
     * 设置页面背景色
     */
    protected int backgroundColorResId() {
        // Override with a drawable or color resource id to give the root layout a background.
        return UNSPECIFIED;//页面色配置
    }

    /**
     * 设置页面顶部背景图片
     */
    protected int bgFromTopResId() {
        return UNSPECIFIED;
    }


    @Override
    protected final int bindLayout() {
        // Final, so every subclass shares the toolbar frame and supplies its own page through
        // getContentLayout.
        return R.layout.base_toolbar_activity;
    }

}
