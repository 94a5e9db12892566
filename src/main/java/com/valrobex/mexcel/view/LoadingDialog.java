/*
 * ProgressDialog that shows the web_loading text by default and cannot be dismissed with back or
 * an outside touch.
 */
package com.valrobex.mexcel.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.valrobex.mexcel.R;

/**
 * 加载框
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.web_loading));
        setCancelable(false);
    }
}
