package com.azhon.appupdate.utils;

import android.util.Log;

/**
 * Stand-in for the app-update library's log helper (not served): writes to the platform log.
 */
public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
