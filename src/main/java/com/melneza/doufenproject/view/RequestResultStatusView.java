/*
 * A frame layout shows one result state of a request: an image, a hint line and an optional action
 * button. The constructors inflate custom_view_request_result_status into this view and bind the
 * three child views. Each state method then rewrites some of them and returns the view so calls
 * can chain. badNetwork shows the button and routes its tap to a stored listener, while the other
 * states hide it.
 */
package com.melneza.doufenproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneza.doufenproject.R;

public class RequestResultStatusView extends FrameLayout {
    @BindView(R.id.layout_request_result_status_iv)
    ImageView mIv;
    @BindView(R.id.layout_request_result_status_tv_hint)
    TextView  mTvHint;
    @BindView(R.id.layout_request_result_status_tv_action)
    TextView  mTvAction;

    /**
     * Read at tap time by the button's click handler, so the current listener is used; a null
     * listener makes the tap do nothing.
     */
    private OnActionButtonClickListener mOnActionButtonClickListener;

    public RequestResultStatusView(Context context) {
        this(context, null);
    }

    public RequestResultStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequestResultStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because binding looks up the three child ids inside
        // the views just added.
        inflate(context, R.layout.custom_view_request_result_status, this);
        ButterKnife.bind(this, this);
    }

    /**
     * 网络错误。
     *
     * @return 自身。
     */
    public RequestResultStatusView badNetwork(OnActionButtonClickListener onActionButtonClickListener) {
        mOnActionButtonClickListener = onActionButtonClickListener;
        mIv.setImageResource(R.mipmap.img_bad_network);
        mTvHint.setText(R.string.bad_network);
        mTvAction.setVisibility(VISIBLE);
        // Each call installs a new click handler, so only the latest listener is reached.
        mTvAction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnActionButtonClickListener != null) {
                    mOnActionButtonClickListener.onClick();
                }
            }
        });
        return this;
    }

    /**
     * 提示为空。
     * @return 自身。
     */
    public RequestResultStatusView empty(final int iconRes) {
        // The hint always comes from R.string.empty; only the icon varies.
        mIv.setImageResource(iconRes);
        mTvHint.setText(R.string.empty);
        mTvAction.setVisibility(GONE);
        return this;
    }
    /**
     * 提示为空。
     * @return 自身。
     */
    public RequestResultStatusView empty(final int iconRes,final String hint) {
        mIv.setImageResource(iconRes);
        mTvHint.setText(hint);
        mTvAction.setVisibility(GONE);
        return this;
    }

    /**
     * 开发中。
     *
     * @return 自身。
     */
    public RequestResultStatusView developering() {
        // Only the button is hidden; the image and hint keep whatever an earlier state set.
        mTvAction.setVisibility(GONE);
        return this;
    }

    /**
     * 广告标语。
     *
     * @return 自身。
     */
    public RequestResultStatusView slogan() {
        // Like developering, this leaves the image and hint unchanged.
        mTvAction.setVisibility(GONE);
        return this;
    }

    /**
     * 操作按钮点击的回调。
     */
    public interface OnActionButtonClickListener {
        void onClick();
    }
}
