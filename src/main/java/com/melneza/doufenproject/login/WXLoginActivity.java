/*
 * Runs WeChat login in two steps. The button sends a SendAuth request through the WeChat SDK, and
 * a broadcast under WX_LOGIN_ACTION later carries the code back. The receiver registered in
 * initView passes that code to login, which posts it as JSON to LoginPhoneTask. Success closes the
 * page. Failure toasts the message and broadcasts WX_LOGIN_FAILED within this app. The receiver
 * lives only from initView to onDestroy, so a code that arrives after the page is destroyed is not
 * handled here.
 */
package com.melneza.doufenproject.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.schedul.UseCase;
import com.talrinex.data.schedul.UseCaseHandler;
import com.talrinex.data.task.LoginPhoneTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melneza.doufenproject.MyApplication;
import com.melneza.doufenproject.R;
import com.melneza.doufenproject.base.BaseToolbarActivity;
import com.melneza.doufenproject.wxapi.WXEntryActivity;

import java.util.Collections;

/**
 * 微信登录：向微信请求授权码，WXEntryActivity 把微信返回的授权码广播回来，再用它登录
 */
public class WXLoginActivity extends BaseToolbarActivity {
    /**
     * Name of the extra that holds the authorization code inside the WX_LOGIN_ACTION broadcast.
     */
    public static final String WX_LOGIN_CODE = "WX_LOGIN_CODE";
    public static final String WX_LOGIN_ACTION = "com.melneza.doufenproject.WX_LOGIN_ACTION";

    private IWXAPI mWxApi;

    /**
     * Runs on the main thread for each matching broadcast. A broadcast without the extra passes a
     * null code to login.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            login(intent.getStringExtra(WX_LOGIN_CODE));
        }
    };

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WXLoginActivity.class));
    }

    @Override
    protected String toolbarTitle() {
        return "微信登录";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // The SDK object is created once per page and reused by every tap on the button.
        mWxApi = WXAPIFactory.createWXAPI(this, MyApplication.WX_APP_ID, false);
        mWxApi.registerApp(MyApplication.WX_APP_ID);
        // 打开期间接收 WXEntryActivity 广播的授权码
        registerReceiver(mReceiver, new IntentFilter(WX_LOGIN_ACTION));
        findViewById(R.id.btnWxLogin).setOnClickListener(v -> {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            mWxApi.sendReq(req);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Without it, the receiver would stay registered
        // to a destroyed activity.
        unregisterReceiver(mReceiver);
    }

    /**
     * Logs in with the WeChat code. LoginPhoneTask stores the login before success is reported.
     */
    private void login(String code) {
        // The body is a one-field JSON object, so code abc is sent as {"code":"abc"}.
        String json = GsonUtils.fromObject(Collections.singletonMap("code", code));
        UseCaseHandler.getInstance().execute(new LoginPhoneTask(), new LoginPhoneTask.RequestValues(json),
                new UseCase.UseCaseCallback<LoginPhoneTask.ResponseValue>() {
                    @Override
                    public void onSuccess(LoginPhoneTask.ResponseValue response) {
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                        Intent intent = new Intent(WXEntryActivity.WX_LOGIN_FAILED);
                        // setPackage keeps the failure broadcast inside this app's package.
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    }
                });
    }
}
