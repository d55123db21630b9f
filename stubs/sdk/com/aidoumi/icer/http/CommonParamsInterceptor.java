/*
 * Stand-in for com.aidoumi.icer.http.CommonParamsInterceptor, which can't be had here: adds the
 * Authorization header that getAuthorization() gives to every request, when it isn't empty.
 */
package com.aidoumi.icer.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class CommonParamsInterceptor implements Interceptor {

    public abstract String getAuthorization();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String authorization = getAuthorization();
        if (authorization != null && !authorization.isEmpty()) {
            request = request.newBuilder().header("Authorization", authorization).build();
        }
        return chain.proceed(request);
    }
}
