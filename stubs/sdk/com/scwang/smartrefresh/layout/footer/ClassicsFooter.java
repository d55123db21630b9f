/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which can't be had here:
 * only the global header/footer creators the app sets, kept for the layouts it would build.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * This is a blank View, without the arrow, text and progress the library's footer draws.
 */
public class ClassicsFooter extends View implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
