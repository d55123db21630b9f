/*
 * Receives the Douyin authorization result. onCreate hands the launching intent to the Douyin open
 * SDK, which calls back onResp with the response, or onErrorIntent when the intent cannot be
 * handled. A successful response's auth code is posted to the backend through AuthTask. Only a
 * backend error shows a toast before the page closes.
 */
package com.melneza.doufenproject.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.IApiEventHandler;
import com.talrinex.common.util.Tt;
import com.talrinex.data.schedul.UseCase;
import com.talrinex.data.schedul.UseCaseHandler;
import com.talrinex.data.task.AuthTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：接收抖音授权回调的页面，授权成功后用授权码绑定抖音账号
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the handler routes the result to onResp or onErrorIntent. The activity
        // sets no layout of its own.
        DouYinOpenApiFactory.create(this).handleIntent(getIntent(), this);
    }

    /**
     * AuthTask stores the Douyin record before success is reported; the page closes either way.
     */
    @Override
    public void onResp(Authorization.Response response) {
        // A refused or failed authorization closes the page without contacting the backend.
        if (!response.isSuccess()) {
            finish();
            return;
        }
        Map<String, String> paramBody = new HashMap<>();
        paramBody.put("code", response.authCode);
        UseCaseHandler.getInstance().execute(new AuthTask(), new AuthTask.RequestValues(paramBody),
                new UseCase.UseCaseCallback<AuthTask.ResponseValue>() {
                    @Override
                    public void onSuccess(AuthTask.ResponseValue response) {
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Tt.show(DouYinEntryActivity.this, errorMessage);
                        finish();
                    }
                });
    }

    @Override
    public void onErrorIntent(Intent intent) {
        finish();
    }
}
