/*
 * Reads and writes strings in one private preferences file, through a lazily created singleton
 * that holds no state of its own.
 */
package com.talrinex.common.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrinex.common.Config;

/**
 * 应用默认的 SharedPreferences，每次读写都取当前应用上下文的那一份
 */
public class PreferencesRepository {

    private static PreferencesRepository INSTANCE;

    public static PreferencesRepository getDefaultInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PreferencesRepository();
        }
        return INSTANCE;
    }

    private PreferencesRepository() {}

    private SharedPreferences getPreferences() {
        Context context = Config.getApplicationContext();
        // Config.setApplicationContext must have run first, or context is null here. The name
        // follows the package, so package x.y uses x.y_preferences, the file the platform's
        // default preferences use.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes to disk later, so a getString right after sees
        // the new value.
        getPreferences().edit().putString(key, value).apply();
    }
}
