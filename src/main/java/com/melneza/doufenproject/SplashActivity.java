/*
 * Opens MainActivity as soon as its views are set up and finishes itself, so the splash screen
 * does not stay on the back stack.
 */
package com.melneza.doufenproject;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.melneza.doufenproject.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    protected int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Builds a Douyin authorization request for the user_info scope and returns the boolean that
     * authorize gives back.
     */
    private boolean isOpen() {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(this);
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        return douYinOpenApi.authorize(request);
    }
}
