/*
 * Holds a helper that returns the app's versionCode, or 0 when the package lookup fails.
 */
package com.valrobex.mexcel.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;

public class HomeFragment {
    /** 应用的 versionCode */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
