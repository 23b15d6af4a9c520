/*
 * Keeps a process-wide list of open activities behind one shared instance: pages add and remove
 * themselves, finishActivity closes those of one class, and finishAll closes every page, empties
 * the list and notifies registered observers.
 */
package com.bradeno.pratylibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 会员库页面栈：页面创建时加入、销毁时移出；登录完成等时机一次关闭全部页面。关闭全部页面意味着
 * 会话有了变化，会通知观察者。
 */
public class ActivityStack extends Observable {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Holds no duplicates, because addActivity checks contains before adding.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open page of the given class.
     */
    public void finishActivity(Class<?> activityClass) {
        // Looping over a copy lets entries be removed from the list inside the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(activityClass)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        // Observable sends nothing unless setChanged is called before notifyObservers.
        setChanged();
        notifyObservers();
    }
}
