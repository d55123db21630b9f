/*
 * Stand-in for the Douyin open SDK and the Douyin app (neither can be had here). authorize()
 * plays the Douyin app granting the request: it answers at once by starting the app's callback
 * activity, <package>.douyinapi.DouYinEntryActivity, with a new auth code. handleIntent() reads
 * that answer back in the callback activity and hands it to its handler.
 */
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

import java.util.UUID;

public class DouYinOpenApi {

    private static final String EXTRA_AUTH_CODE = "douyin.extra.auth_code";

    private final Context mContext;
    private final DouYinOpenConfig mConfig;

    public DouYinOpenApi(Context context, DouYinOpenConfig config) {
        mContext = context;
        mConfig = config;
    }

    /**
     * @return false when the SDK was never initialised, else true: the request was sent
     */
    public boolean authorize(Authorization.Request request) {
        if (mConfig == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(mContext, mContext.getPackageName() + ".douyinapi.DouYinEntryActivity");
        // Unlike the real SDK, which hands the request to the Douyin app for the user to grant,
        // this stub grants at once: it never contacts Douyin, ignores the request's scope and
        // makes up a random UUID as the auth code.
        intent.putExtra(EXTRA_AUTH_CODE, UUID.randomUUID().toString());
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        return true;
    }

    /**
     * @return true when the intent carried an answer, which the handler then gets in onResp
     */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        String authCode = intent == null ? null : intent.getStringExtra(EXTRA_AUTH_CODE);
        if (authCode == null) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.authCode = authCode;
        handler.onResp(response);
        return true;
    }
}
