/*
 * Stand-in for the Douyin open SDK (which can't be had here): init() keeps the configuration,
 * create() hands out the API object.
 */
package com.bytedance.sdk.open.douyin;

import android.content.Context;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {

    private static DouYinOpenConfig sConfig;

    public static void init(DouYinOpenConfig config) {
        sConfig = config;
    }

    public static DouYinOpenApi create(Context context) {
        return new DouYinOpenApi(context, sConfig);
    }
}
