/*
 * Stand-in for the Douyin open SDK (which can't be had here): what the app's callback activity
 * gets from handleIntent().
 */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface IApiEventHandler {

    void onResp(Authorization.Response response);

    void onErrorIntent(Intent intent);
}
