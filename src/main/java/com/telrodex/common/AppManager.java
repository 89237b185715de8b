/*
 * Keeps one process-wide stack of activities. Through it, any screen can close other screens by
 * instance or by class, check whether a live screen of a class exists, or end the whole app.
 * Activities enter through addActivity and leave the stack only through finishActivity or AppExit.
 * The stack is static, so every caller shares it, and AppExit finishes everything before it kills
 * the process.
 */
package com.telrodex.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * Shared by all callers and ordered by addActivity calls. The stack allows duplicates, so an
     * activity added twice is held twice.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        // Created on the first call. The instance holds no state of its own, because the stack is
        // static.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // remove drops only the first matching entry. finish is called even when the activity
            // was never added.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, since finishActivity removes from the stack.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // The class must match exactly, so subclasses of cls are not finished; for example,
            // finishActivity(ForgotPwdActivity.class) closes every ForgotPwdActivity on the stack.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Whether an activity of this class is on the stack and not finishing. Screens closed with the
     * back key stay on the stack, so finishing ones are skipped.
     */
    public boolean ifHaveClassActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束所有Activity并退出应用程序
     */
    public void AppExit(Context context) {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The stack is emptied after every activity is finished; killProcess then ends the
        // process, so no code after it runs.
        activityStack.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
