/*
 * An activity receives WeChat SDK callbacks: it creates the API with the app id and passes the
 * launching intent, and any later one, to handleIntent, which calls back onReq or onResp. A
 * successful auth response becomes an app-local broadcast carrying the login code for
 * WXLoginActivity. Every request and response ends by finishing the screen. It also listens for a
 * WX_LOGIN_FAILED broadcast and finishes if it is still the top activity.
 */
package com.melneza.doufenproject.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melneza.doufenproject.MyApplication;
import com.melneza.doufenproject.login.WXLoginActivity;

/**
 * 描述：接收微信回调的页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Action name of the broadcast that WXLoginReceiver listens for.
     */
    public static String WX_LOGIN_FAILED = "WX_LOGIN_FAILED";

    private static String TAG = WXEntryActivity.class.getSimpleName();
    private IWXAPI api;
    private WXLoginReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance();
        api = WXAPIFactory.createWXAPI(this, MyApplication.WX_APP_ID, false);

        // Errors from handling the launch intent are printed and swallowed, so the receiver below
        // is still registered.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WX_LOGIN_FAILED);
        receiver = new WXLoginReceiver();
        // Registered here and unregistered in onDestroy, so it lives only as long as this screen.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent handed to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
        // All request types end the same way: the screen closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only the success case reads a code, and the cast treats the response as a
                // SendAuth response.
                String code = ((SendAuth.Resp) baseResp).code;
                Intent intent = new Intent();
                intent.putExtra(WXLoginActivity.WX_LOGIN_CODE, code);
                intent.setAction(WXLoginActivity.WX_LOGIN_ACTION);
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                WXEntryActivity.this.sendBroadcast(intent);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    class WXLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The top check keeps a failure broadcast from closing this screen while another
            // activity is in front of it.
            if (action.equals(WX_LOGIN_FAILED) &&
                    MyApplication.getInstance().isActivityAtTop(WXEntryActivity.this
                    )) {
                finish();
            }
        }
    }
}
