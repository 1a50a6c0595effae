/*
 * One lazily created instance over a private preferences file. init must store the application
 * context before the first read or write; until then reads give "" and writes are dropped.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store (language, area code and the like).
 */
public class OperateSharePreferences {
    private static final String NAME = "icbc_pay_sdk";
    private static OperateSharePreferences instance;
    private static Context appContext;
    private SharedPreferences preferences;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized OperateSharePreferences getInstance() {
        if (instance == null) {
            instance = new OperateSharePreferences();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // The file is opened on first use and kept. If init has not run, nothing is cached and the
        // next call tries again.
        if (preferences == null && appContext != null) {
            preferences = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getString(String key) {
        SharedPreferences sp = prefs();
        // A missing key also reads as "", so callers cannot tell an unset key from an empty value.
        return sp == null ? "" : sp.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply() writes to disk in the background; the new value is visible to getString at
            // once.
            sp.edit().putString(key, value).apply();
        }
    }
}
