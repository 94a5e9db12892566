/*
 * Builds and shows a confirmation dialog on the given activity, and reports the chosen button to
 * the caller.
 */
package com.valrobex.mexcel.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 确认框：确定 → positive()，取消 → negative()
 */
public class ShowDialog {
    public interface OnBottomClickListener {
        void positive();

        void negative();
    }

    /**
     * listener must be non-null. Either button also closes the dialog, while closing it with back
     * calls neither method.
     */
    public void show(Activity activity, String tag, String message, OnBottomClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(tag)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.positive())
                .setNegativeButton("取消", (dialog, which) -> listener.negative())
                .show();
    }
}
