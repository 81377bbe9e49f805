/*
 * A single shared stack of registered activities. finishActivity finishes and drops every entry of
 * exactly one class; finishAllActivity finishes every entry and empties the stack.
 */
package com.wt.successpro.weight;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open screens so that the app can close one kind of screen, or all of them.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, so removing from the stack inside the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // The match is on the exact class, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        // Finishing does not touch the stack, so clearing it after the loop is safe.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
