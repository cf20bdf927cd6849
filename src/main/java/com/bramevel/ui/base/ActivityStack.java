/*
 * Keeps one process-wide stack of activities that callers push onto and remove from, and finishes
 * activities one at a time, by class, or above the topmost instance of a class. getInstance
 * supplies the single object, and the stack itself is created on the first push, so queries made
 * before any push return null or false.
 */
package com.bramevel.ui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityStack {
    /**
     * Pushed in order, so the last element is the top; it stays null until the first pushActivity.
     */
    private Stack<Activity> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Compares exact runtime classes with equals, so an instance of a subclass of clz does not
     * count as a match.
     */
    public boolean containsActivity(Class clz) {
        if (activityStack == null) {
            return false;
        }
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(clz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 销毁指定Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Stack.remove drops only the first occurrence of this activity.
            activityStack.remove(activity);
        }

    }

    /**
     * Removes a destroyed activity without finishing it again.
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * Walks from the top down, finishing and removing each activity until it reaches the topmost
     * one whose class equals clz, which stays on the stack. Example: for the stack [A, B, C] and
     * clz A, it finishes C, then B, and returns true. When no activity of that class is present,
     * it returns false and changes nothing.
     */
    public boolean finishActivitiesAbove(Class clz) {
        if (!containsActivity(clz)) {
            return false;
        }
        ListIterator<Activity> listIterator = activityStack.listIterator();
        // Moves the iterator past the last element so that the next loop can walk backwards from
        // the top.
        while (listIterator.hasNext()) {
            listIterator.next();
        }
        while (listIterator.hasPrevious()) {
            Activity activity = listIterator.previous();
            if (activity.getClass().equals(clz)) {
                return true;
            } else {
                activity.finish();
                // Removing through the iterator keeps the backward walk valid; calling
                // activityStack.remove here would make the iterator throw on its next step.
                listIterator.remove();
            }
        }
        return false;
    }

    /**
     * 销毁在Stack中的给定Class的Activity
     */
    public void finishActivities(Class clz) {
        // Matches are collected first and finished afterwards, because finishActivity removes from
        // activityStack, and doing that inside the for-each would throw
        // ConcurrentModificationException.
        ArrayList<Activity> list = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(clz)) {
                list.add(activity);
            }
        }
        for (Activity activity : list) {
            finishActivity(activity);
        }
    }

    /**
     * 销毁栈中除指定class的所有Activity
     */
    public void finishActivitiesExcept(Class clz) {
        // Collected first for the same reason as in finishActivities: finishing removes from the
        // stack that is being iterated.
        ArrayList<Activity> list = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (!activity.getClass().equals(clz)) {
                list.add(activity);
            }
        }
        for (Activity activity : list) {
            finishActivity(activity);
        }
    }


}
