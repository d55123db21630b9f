/*
 * Fills the two layout fields of WebActivity by id and clears them on unbind. The one-argument
 * form searches the window's decor view, so the activity's content must already be set when
 * binding.
 */
package com.melneza.doufenproject.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneza.doufenproject.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.WebActivity_rl, "field 'mRl'", RelativeLayout.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.WebActivity_fl, "field 'mFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mFl = null;
  }
}
