/*
 * Keeps a process-wide stack of open activities, which BaseActivity adds to in onCreate and
 * removes from in onDestroy. Pages can be closed by class, or all at once before the process is
 * killed. jumpActivity starts a page with optional extras.
 */
package com.valrobex.mexcel.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的页面栈
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps two entries, and remove takes out only the first
        // one.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void jumpActivity(Activity from, Class<?> to, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }

    public void finishActivity(Class<?> cls) {
        // The loop runs over a copy, so changes to the stack while it runs do not disturb it. Only
        // the exact class matches, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有页面后结束进程
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(instance.activityStack)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
