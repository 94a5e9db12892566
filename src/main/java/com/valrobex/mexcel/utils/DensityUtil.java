/*
 * Gives the screen width in pixels from the display metrics.
 */
package com.valrobex.mexcel.utils;

import android.content.Context;

public class DensityUtil {
    /** 屏幕宽度（像素） */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
