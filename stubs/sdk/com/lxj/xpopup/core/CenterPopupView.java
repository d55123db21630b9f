/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup), which can't be had here: show() fills
 * this FrameLayout with getImplLayoutId(), centred, calls onCreate() and lays it over the
 * activity's content; dismiss() takes it away.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public CenterPopupView show() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(0x80000000);
        // Taps on the dimmed backdrop are swallowed without dismissing, unlike XPopup, which by
        // default dismisses a popup when its outside is tapped.
        setClickable(true);
        onCreate();
        ViewGroup decorContent = ((Activity) getContext()).findViewById(android.R.id.content);
        decorContent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
