/*
 * Shows a toast with the given text for the short or long duration. Callers need a thread with a
 * Looper, as Toast requires.
 */
package com.talrinex.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class Tt {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
