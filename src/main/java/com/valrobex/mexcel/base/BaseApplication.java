/*
 * Holds the application instance for static access and prepares PreferencesUtils at startup.
 * interfaceState gives callers one place to react to an expired login.
 */
package com.valrobex.mexcel.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.valrobex.mexcel.db.PreferencesUtils;
import com.valrobex.mexcel.ui.LoginAct;
import com.valrobex.mexcel.view.CustomToast;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any PreferencesUtils getter, since the getters read through the context
        // set here.
        PreferencesUtils.init(this);
    }

    /**
     * 统一处理接口状态：401 表示登录已过期，清除登录信息并打开登录页，返回 false；其余状态返回 true。
     */
    public boolean interfaceState(Context context, int status, String msg) {
        if (status == 401) {
            PreferencesUtils.clear(context);
            CustomToast.INSTANCE.showToast(context, msg);
            Intent intent = new Intent(context, LoginAct.class);
            // The context may not be an activity, so the login screen needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
        return true;
    }
}
