/*
 * Fragment base class whose visibility hooks combine two signals, the user-visible hint set by
 * pagers and the resumed state, so onLazyLoad and onShow run only once both hold, whichever
 * arrives last. A local broadcast receiver is created in onCreate when createIntentFilter returns
 * a filter and is removed in onDestroy. The destroyed flag, set first in onDestroy, makes later
 * broadcasts get ignored. Pending handler work is cleared at the same point.
 */
package com.bradeno.baselib.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Fragment 基类：主线程消息（handler 发来的消息在界面有效时交给 handleMessage）、提示、
 * 可见性回调（首次可见 onLazyLoad，每次可见 onShow，显示/隐藏 onPageShow/onPageHide，
 * onResumed/onPaused）与可选的广播接收（createIntentFilter 返回非 null 时注册，收到后交给
 * handleBroadcast）。init* 等钩子由子类在各自的生命周期方法中按需要的顺序调用。
 */
public class BaseFragment extends Fragment {

	/** onDestroy 后为 true，此后不再处理消息。 */
	boolean destroyed = false;

	/**
	 * Created with the main looper, so handleMessage runs on the UI thread; onDestroy clears its
	 * queue.
	 */
	public Handler handler = new Handler(Looper.getMainLooper(), new FragmentMessageHandler(this));

	/**
	 * Set on the first visible dispatch and never reset, so onLazyLoad runs at most once for each
	 * fragment instance.
	 */
	private boolean lazyLoaded = false;
	private BroadcastReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = createIntentFilter();
		// With no attached activity no receiver is created, and onDestroy then has nothing to
		// unregister.
		if (filter != null && getActivity() != null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Checked for each broadcast, because one can still be delivered after
					// onDestroy has set destroyed or while the fragment is detached.
					if (!destroyed && isAdded()) {
						handleBroadcast(context, intent);
					}
				}
			};
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The hint is true unless a pager has cleared it, so a fragment shown directly counts as
		// visible on every resume; an off-screen pager page resumes with the hint false and waits
		// for setUserVisibleHint(true).
		if (getUserVisibleHint()) {
			dispatchVisible();
		}
		onResumed();
	}

	@Override
	public void onPause() {
		super.onPause();
		onPaused();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This covers a page brought into view after it has already resumed; before resume,
		// onResume does the dispatch instead. Example: page two resumes hidden, then
		// setUserVisibleHint(true) runs onLazyLoad and then onShow.
		if (isVisibleToUser && isResumed()) {
			dispatchVisible();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only show and hide fragment transactions call this, and it is separate from the
		// visible-hint path, so these hooks and onShow can fire independently.
		if (hidden) {
			onPageHide();
		} else {
			onPageShow();
		}
	}

	private void dispatchVisible() {
		if (!lazyLoaded) {
			// The flag is set before the call, so a dispatch started from inside onLazyLoad cannot
			// run it a second time.
			lazyLoaded = true;
			onLazyLoad();
		}
		onShow();
	}

	@Override
	public void onDestroy() {
		// Set before anything else is torn down, so a broadcast delivered during teardown is
		// ignored.
		destroyed = true;
		// A null token removes every pending message and runnable.
		handler.removeCallbacksAndMessages(null);
		if (receiver != null && getActivity() != null) {
			try {
				LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// 已注销
			}
			// Cleared so a second pass through this method skips unregistering.
			receiver = null;
		}
		super.onDestroy();
	}

	/** FragmentMessageHandler 在界面仍有效时调用。 */
	void processMessage(Message msg) {
		handleMessage(msg);
	}

	/** 处理 handler 收到的消息。 */
	protected void handleMessage(Message msg) {
	}

	/** 在主线程弹出提示。 */
	public void showToast(String msg) {
		FragmentActivity activity = getActivity();
		if (activity != null && msg != null) {
			activity.runOnUiThread(new FragmentToastRunnable(this, msg));
		}
	}

	public void showMessage(String msg) {
		showToast(msg);
	}

	/** 第一次对用户可见时调用一次。 */
	protected void onLazyLoad() {
	}

	/** 每次对用户可见时调用。 */
	protected void onShow() {
	}

	protected void onPageShow() {
	}

	protected void onPageHide() {
	}

	public void onResumed() {
	}

	public void onPaused() {
	}

	/** 宿主的返回键先交给 Fragment；返回 true 表示已处理。 */
	public boolean handleBackPress() {
		return false;
	}

	/**
	 * Delegates to handleBackPress, so a subclass may override either one; overriding this one
	 * replaces the call to handleBackPress.
	 */
	public boolean onBackPressed() {
		return handleBackPress();
	}

	/** 需要接收广播时返回过滤器。 */
	protected IntentFilter createIntentFilter() {
		return null;
	}

	protected void handleBroadcast(Context context, Intent intent) {
	}

	// 子类的初始化步骤，由子类自己按顺序调用

	protected void initView() {
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	protected void initListener() {
	}

	protected void initListeners() {
	}

	protected void bindListeners() {
	}

	protected void initAdapter() {
	}

	protected void initTitleBar() {
	}

	protected void setupTitle() {
	}

	protected void setupTitleBar() {
	}

	protected void initEvent() {
	}

	protected void initService() {
	}

	protected void readArguments() {
	}

	protected void loadArguments() {
	}

	protected void loadData() {
	}

	protected void reloadData() {
	}

	protected void loadAuthInfo() {
	}

	protected void setupPhotoViews() {
	}

	/** 出错页上点了重试。 */
	protected void onRetry() {
	}
}
