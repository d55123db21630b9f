/*
 * Changes an activity's status bar: transparent with content drawn underneath, a solid color, or
 * dark or light icons. Each method writes the window directly and keeps nothing, so the last call
 * decides the system UI flags.
 */
package com.talrinex.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具，调用方只在 API 23 及以上调用
 */
public class StatusBarUtil {

    /**
     * 沉浸式：内容延伸到状态栏下面，状态栏透明
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content start at the top of the screen while
        // the bar stays visible. Views then need their own top space, as StatusBarHolderView
        // gives.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes 颜色资源id
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 状态栏字体颜色
     *
     * @param dark       true:黑色字体
     * @param fullScreen 是否沉浸式，是则保留全屏标志
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean fullScreen) {
        // Flags are rebuilt from nothing, so fullScreen false also drops the layout flags that
        // transparencyBar set. dark true adds LIGHT_STATUS_BAR on top of either choice.
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_VISIBLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
