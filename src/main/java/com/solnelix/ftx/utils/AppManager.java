/*
 * Tracks BaseActivity and BaseFragment objects in two static stacks, with the newest entry on top.
 * A single manager instance reads the top entry, pops or removes entries, and finishes activities
 * one at a time or all together. Entries appear only through putActivity and putFragment. They
 * leave the stacks only through the pop, remove and finish methods. AppExit finishes every
 * activity and then asks the system to kill the app's background processes.
 */
package com.solnelix.ftx.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.Stack;

public class AppManager {
	/**
	 * activity栈
	 */
	private static final Stack<BaseActivity> activityStack = new Stack<BaseActivity>();
	/**
	 * fragment栈
	 */
	private static final Stack<BaseFragment> fragmentStack = new Stack<BaseFragment>();
	/**
	 * 管理类
	 */
	static AppManager appManager;

	private AppManager() {

	}

	public static AppManager getInstance() {
		// Locking the class keeps concurrent first calls from creating two managers; each call
		// also logs the activity count.
		synchronized (AppManager.class) {
			if (appManager == null) {
				appManager = new AppManager();
			}
		}

		Log.e("AppManager:", "--" + activityStack.size());
		return appManager;
	}

	public int count() {
		return activityStack.size();
	}

	// 添加Activity
	public void putActivity(BaseActivity activity) {
		activityStack.add(activity);
	}

	// 添加Fragment
	public void putFragment(BaseFragment fragment) {
		fragmentStack.add(fragment);
	}

	// 获取当前Activity（栈顶Activity）
	public BaseActivity currentActivity() {
		// Returns null on an empty stack instead of throwing.
		return count() > 0 ? activityStack.lastElement() : null;
	}

	// 获取当前Fragment（栈顶Fragment）
	public BaseFragment currentFragnemt() {
		// Unlike currentActivity, this throws NoSuchElementException when no fragment has been
		// put.
		return fragmentStack.lastElement();
	}

	// 消除Activity
	public void popActivity() {
		activityStack.pop();
	}

	// 消除Fragment
	public void popFragement() {
		fragmentStack.pop();
	}
	
	// 移除指定的Activity
	public void remove(BaseActivity activity) {
		activityStack.remove(activity);
	}

	// 结束当前Activity（栈顶Activity）
	public void finishActivity() {
		BaseActivity activity = currentActivity();
		// Does nothing when the stack is empty, because the overload ignores null.
		finishActivity(activity);
	}

	// 结束指定的Activity
	public void finishActivity(BaseActivity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	// 结束指定类名的Activity
	public void finishActivity(Class<?> cls) {
		// Matches the exact class and finishes only the oldest match; the break stops iteration
		// right after the stack is modified.
		for (BaseActivity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
				break;
			}
		}
	}

	// 结束所有Activity
	public void finishAllActivity() {
		// Calls finish directly rather than finishActivity, so the stack is not changed while
		// iterating; it is cleared afterwards.
		for (BaseActivity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}

	// 退出应用程序
	public void AppExit(Context context) {
		try {
			finishAllActivity();
			ActivityManager activityMgr = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.killBackgroundProcesses(context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
