/*
 * Shows a short toast, doing nothing for a null context or a null or empty message.
 */
package com.valrobex.mexcel.view

import android.content.Context
import android.widget.Toast

/** 短提示 */
object CustomToast {
    fun showToast(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
