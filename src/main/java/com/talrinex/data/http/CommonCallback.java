/*
 * Base Retrofit callback that logs each request and extracts a BaseResp for subclasses. Subclasses
 * must call super.onResponse before getBaseResp, their fallback when response.body() is null. A
 * failed reply with code -10002 is only logged as an expired login.
 */
package com.talrinex.data.http;

import android.text.TextUtils;

import com.talrinex.common.util.Base64;
import com.talrinex.common.util.Ll;
import com.talrinex.data.http.response.BaseResp;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调：String 返回体按 Base64 解码，类型化返回体由转换器读出；没有返回体时 getBaseResp() 给出 errorBody 中的 BaseResp
 */
public abstract class CommonCallback<T> implements Callback<T> {

    public static final String TAG = "HttpCommonCallback";

    private BaseResp mBaseResp;

    @Override public void onResponse(Call<T> call, Response<T> response) {
        Ll.i(TAG, "网络请求成功 " + call.request().toString());

        // A String body is the backend's Base64 text; a typed body has been read by the converter.
        byte[] bytes = response.body() instanceof String ? Base64.decode((String) response.body()) : null;

        // Starts as an empty string. Gson returns null for empty input, so a typed or undecodable
        // body leaves mBaseResp null and falls through to the error body.
        String json = "";
        if (bytes != null && bytes.length > 0) {
            json =new String(bytes);

            if (TextUtils.isEmpty(json)) {
                return;
            }

            Ll.i(TAG, "网络请求成功json== " + json);
        }

        mBaseResp = new Gson().fromJson(json, BaseResp.class);

        if (mBaseResp == null) {
            Ll.w(TAG, "response.body() == null，尝试从response.errorBody()中获取");
            try {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    // string() consumes the error body, so it can be read only once per response.
                    String errorJson = responseBody.string();
                    Ll.w(TAG, "response.errorBody().string() == " + errorJson);
                    mBaseResp = new Gson().fromJson(errorJson, BaseResp.class);
                } else {
                    Ll.w(TAG, "response.errorBody().string() == ");
                }
            } catch (IOException | JsonParseException e) {
                Ll.e(TAG, "response.errorBody().string() 转换成 BaseResp时出错: " + e.getMessage());
                e.printStackTrace();
            }
        }

        if (mBaseResp != null) {
            Ll.i(TAG, mBaseResp.toString());

            // 登录时效性处理
            if (!mBaseResp.isSuccess() && mBaseResp.getCode() == -10002) {
                Ll.w(TAG, "登录过期");
            }
        } else {
            Ll.e(TAG, "!!!!!!!!!!!!!!!!!!!!!!! Resp == null !!!!!!!!!!!!!!!!!!!!!!!");
        }
    }

    @Override public void onFailure(Call<T> call, Throwable t) {
        Ll.w(TAG, "网络请求失败 " + call.request().toString() + " " + t);
    }

    protected BaseResp getBaseResp() {
        return mBaseResp;
    }
}
