/*
 * Wraps android.util.Log at info, warn and error levels, so callers log through one class.
 */
package com.talrinex.common.util;

import android.util.Log;

/**
 * 日志
 */
public class Ll {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
