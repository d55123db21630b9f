/*
 * Dialog showing only a spinning ProgressBar. The title feature must be requested before
 * setContentView.
 */
package com.talrinex.imk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载框：只有一个转圈的进度条
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
