package com.azhon.appupdate.utils;

import android.content.Context;

/**
 * Stand-in for the app-update library's preference helper (not served): keeps the value in its own
 * SharedPreferences file.
 */
public class SharePreUtil {
    public static final String NAME = "app_update";

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
