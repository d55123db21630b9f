/*
 * Empty view that reserves the status bar's height, so content laid out under a transparent bar is
 * not covered.
 */
package com.talrinex.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏占位区：宽度随父布局，高度等于状态栏高度
 */
public class StatusBarHolderView extends View {

    public StatusBarHolderView(Context context) {
        this(context, null);
    }

    public StatusBarHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform's status_bar_height dimension. If the lookup finds
        // nothing, the id is 0 and the view takes no height, whatever the layout asks for.
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
