/*
 * A centered popup shows an amount passed in at construction and offers one action button whose
 * text and effect depend on whether that amount reaches 10. onCreate finds the views in
 * dialog_speed_layout and fills in the amount. The same enough flag then drives both the labels
 * and which ISelectValue callback the button calls. The close view only dismisses the popup. A
 * listener must be set with setISelectValue before the button is tapped, since the tap calls it
 * directly.
 */
package com.melneza.doufenproject.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.melneza.doufenproject.R;

public class CustomPopup extends CenterPopupView {
    /**
     * Receiver for the action button tap; it is set only through setISelectValue.
     */
    ISelectValue mISelectValue;
    View ivClose;
    TextView tvError;
    TextView tvOk;
    TextView tvMoney;
    /**
     * Raw amount text, kept from the constructor until onCreate shows it.
     */
    String money;

    public CustomPopup(Context context,String money) {
        super(context);
        this.money=money;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivClose=findViewById(R.id.ivClose);
        tvError=findViewById(R.id.tvError);
        tvOk=findViewById(R.id.tvOk);
        tvMoney=findViewById(R.id.tvMoney);
        ivClose.setOnClickListener(v->dismiss());
        tvMoney.setText(money);
        // money must be empty or numeric; any other text makes Float.parseFloat throw during
        // onCreate. An amount of 10 or more hides the error line, and the tap reads the same flag.
        final boolean enough = !TextUtils.isEmpty(money) && Float.parseFloat(money)>=10;
        if (enough){
            tvError.setVisibility(View.GONE);
            tvOk.setText("确定上车");
        }else{
            tvError.setVisibility(View.VISIBLE);
            tvOk.setText("去充值");
        }
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an amount such as "12.5" the tap calls kaiche; with "8" or an empty amount
                // it calls pay.
                if (enough){
                    mISelectValue.kaiche();
                }else{
                    mISelectValue.pay();
                }
            }
        });
    }
    @Override
    protected int getImplLayoutId() {

        return R.layout.dialog_speed_layout;
    }


    public interface ISelectValue {
        void pay();
        void kaiche();
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

}
