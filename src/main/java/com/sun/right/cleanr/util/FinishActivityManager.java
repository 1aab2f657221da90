/*
 * Keeps a process-wide list of live Activities so that one class of screen, or all of them, can be
 * finished together.
 */
package com.sun.right.cleanr.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，BaseActivity在onCreate/onDestroy中添加/移除
 */
public final class FinishActivityManager {

    private final List<Activity> activities = new ArrayList<>();

    private static class Holder {
        /**
         * The holder class is loaded on first getManager call, which creates the single instance
         * once.
         */
        private static final FinishActivityManager INSTANCE = new FinishActivityManager();
    }

    public static FinishActivityManager getManager() {
        return Holder.INSTANCE;
    }

    private FinishActivityManager() {
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked, and remove drops only the first match.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭指定类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // A copy, because each Activity removes itself in onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                // finish returns at once; the Activity leaves the list later, when it is
                // destroyed.
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity退出应用
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
