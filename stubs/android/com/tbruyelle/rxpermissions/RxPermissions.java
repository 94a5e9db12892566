package com.tbruyelle.rxpermissions;

import android.app.Activity;

/**
 * Stand-in for the permissions library (not served): the app only constructs it; permissions are
 * checked and asked for with the platform's calls.
 */
public class RxPermissions {
    public RxPermissions(Activity activity) {
    }
}
