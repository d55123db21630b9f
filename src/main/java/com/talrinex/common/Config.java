/*
 * Keeps process-wide settings in static fields: the application context and the backend base url.
 * setApplicationContext must run first, because initConfig reads through that context.
 */
package com.talrinex.common;

import android.content.Context;

/**
 * 全局配置：应用上下文和后台地址。
 */
public class Config {

    /**
     * Base url of the backend, for example "http://127.0.0.1:8080/". HttpMgr reads it once, when
     * it is first used.
     */
    public static String sApiUrl;

    private static Context sApplicationContext;

    public static void setApplicationContext(Context context) {
        sApplicationContext = context;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * 从应用的设置（字符串资源 api_url）读取后台地址，须在 setApplicationContext 之后调用
     */
    public static void initConfig() {
        // getIdentifier returns 0 when no api_url string exists, and getString then throws
        // Resources.NotFoundException.
        int id = sApplicationContext.getResources().getIdentifier("api_url", "string", sApplicationContext.getPackageName());
        sApiUrl = sApplicationContext.getString(id);
    }
}
