/*
 * Stand-in for com.aidoumi.icer.http.LogInterceptor, which can't be had here: logs each request
 * and the answer to it.
 */
package com.aidoumi.icer.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.i(TAG, response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
