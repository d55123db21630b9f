/*
 * Fills the three view fields of RequestResultStatusView by id from a source view and clears them
 * again on unbind. The one-argument constructor uses the target itself as the source, matching
 * ButterKnife.bind(this, this) in the view.
 */
package com.melneza.doufenproject.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneza.doufenproject.R;

public class RequestResultStatusView_ViewBinding implements Unbinder {
  private RequestResultStatusView target;

  public RequestResultStatusView_ViewBinding(RequestResultStatusView target) {
    this(target, target);
  }

  public RequestResultStatusView_ViewBinding(RequestResultStatusView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.layout_request_result_status_iv, "field 'mIv'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.layout_request_result_status_tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.layout_request_result_status_tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestResultStatusView target = this.target;
    // Unbind works once: target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvHint = null;
    target.mTvAction = null;
  }
}
