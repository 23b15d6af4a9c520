/*
 * Keeps one process-wide stack of activities in a static field behind a singleton. BaseActivity
 * adds itself in onCreate and removes itself in onDestroy, so the top is the most recently created
 * page that is still alive.
 */
package com.bradeno.baselib.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用内 Activity 栈：BaseActivity 创建时入栈、销毁时出栈；可取当前页、关闭全部或退出应用。
 */
public class AppManager {

	private static final Stack<Activity> activityStack = new Stack<Activity>();
	private static final AppManager instance = new AppManager();

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}

	/** 当前仍在栈中的 Activity（最上面的是当前页）。 */
	public static Stack<Activity> getActivityStack() {
		// Returns the live stack itself, so any change a caller makes affects the manager.
		return activityStack;
	}

	public void addActivity(Activity activity) {
		// Duplicates are ignored, so an activity appears in the stack at most once.
		if (activity != null && !activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
		}
	}

	/** 栈顶的 Activity；栈为空时为 null。 */
	public Activity getCurrentActivity() {
		// lastElement is the most recently added entry, which the stack treats as its top.
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/** 关闭栈中全部 Activity 并清空栈。 */
	public void finishAll() {
		// Copied and cleared before finishing, so the removeActivity calls made as those
		// activities are destroyed do not change the collection the loop is walking.
		Activity[] all = activityStack.toArray(new Activity[activityStack.size()]);
		activityStack.clear();
		for (Activity activity : all) {
			// Activities that are already finishing are skipped, so none is asked to finish a
			// second time.
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/** 退出应用：关闭全部 Activity。 */
	public void exitApp() {
		finishAll();
	}
}
