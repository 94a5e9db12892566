/*
 * Wraps one private SharedPreferences file that holds user data and flags. Getters read through
 * the application context set by init, so init must run first. Savers and clear take a context
 * from the caller and write with apply, which returns before the write reaches disk.
 */
package com.valrobex.mexcel.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户信息和开关
 */
public class PreferencesUtils {
    private static final String NAME = "mexcel";
    private static Context sContext;

    public static void init(Context context) {
        // The application context is kept so that no activity is held after it closes.
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        return prefs(sContext).getString(key, def);
    }

    private static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getU_TOKEN() {
        // Returns the default when nothing has been saved, or after clear.
        return get("u_token", "");
    }

    /** "0"：不是会员 */
    public static String getIsVip() {
        return get("is_vip", "0");
    }

    public static String getWxPermission() {
        return get("wx_permission", "0");
    }

    public static void saveWxPermission(Context context, String value) {
        save(context, "wx_permission", value);
    }

    public static void saveImportVideoShow(Context context, String value) {
        save(context, "import_video_show", value);
    }

    public static void saveTakePhotoVideoShow(Context context, String value) {
        save(context, "take_photo_video_show", value);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
