package com.ess.filepicker.util;

import android.util.Log;

/**
 * Stand-in for the file picker library's log helper (not served): writes to the platform log.
 */
public class LogUtils {
    public static void error(String msg) {
        Log.e("FilePicker", msg);
    }
}
