/*
 * Page base class that registers with AppManager in onCreate and leaves it in onDestroy, so
 * AppManager's stack holds every live page built on this class. A local broadcast receiver exists
 * only when createIntentFilter returns a filter, and it lives from onCreate until onDestroy.
 * Messages sent to mHandler go through ActivityMessageCallback to message, on the main thread.
 */
package com.bradeno.baselib.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

/**
 * Activity 基类：登记到应用的 Activity 栈、可选的广播接收（createIntentFilter/onReceive）、
 * 主线程消息（mHandler 收到的消息在页面未结束时交给 message）、提示、错误框、统计上报与按 id
 * 取视图。initTitle/initView/initData/initListener 由子类在 onCreate 中按各自需要的顺序调用。
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Set to this in onCreate, so it is null if read before onCreate runs.
	 */
	protected Context mContext;

	/** 旧式标题栏的返回键、标题与右侧按钮，由使用该标题栏的页面在初始化时赋值。 */
	public Button btnBack;
	public TextView tvTitle;
	public Button btnGo;

	/**
	 * Bound to the main looper, so message runs on the UI thread whichever thread sends the
	 * message.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper(), new ActivityMessageCallback(this));

	private ActivityBroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getInstance().addActivity(this);
		// Asked for after super.onCreate and after mContext is set, so an override may use both.
		IntentFilter filter = createIntentFilter();
		if (filter != null) {
			receiver = new ActivityBroadcastReceiver(this);
			LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		// Pending messages and posted runnables are removed first, because a null token matches
		// all of them, so nothing queued reaches a destroyed page.
		mHandler.removeCallbacksAndMessages(null);
		if (receiver != null) {
			// Only a receiver that was actually registered is unregistered, matching the null
			// check in onCreate.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
			receiver = null;
		}
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@SuppressWarnings("unchecked")
	protected <T> T findView(int id) {
		return (T) findViewById(id);
	}

	/** 在主线程弹出提示。 */
	public void showToast(String msg) {
		if (msg != null) {
			runOnUiThread(new ToastRunnable(this, msg));
		}
	}

	/** 错误提示框：标题"提示"、错误内容与"确定"按钮；页面已结束时不显示。 */
	public void showErrorDialog(String msg) {
		// A dialog shown on a finishing activity cannot attach to a live window, so the call
		// returns without showing it.
		if (isFinishing()) {
			return;
		}
		// A null listener on the positive button still closes the dialog when it is tapped.
		new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setPositiveButton("确定", null).show();
	}

	/** 统计事件立即上报。 */
	public void putsendJsonObjIntime(int eventId, JSONObject data) {
		StatisticsApi.uploadStatistic(this, eventId, data, true);
	}

	/** 统计事件延后（随批量）上报。 */
	public void putsendJsonObjDelay(int eventId, JSONObject data) {
		StatisticsApi.uploadStatistic(this, eventId, data, false);
	}

	/** 需要在页面存续期间接收广播时返回过滤器（onCreate 时注册，onDestroy 时注销）。 */
	protected IntentFilter createIntentFilter() {
		// Returning null, which is the default, skips receiver creation and registration entirely.
		return null;
	}

	/** 收到 createIntentFilter 所选的广播。 */
	protected void onReceive(Context context, Intent intent) {
	}

	/** 处理 mHandler 收到的消息。 */
	protected void message(Message msg) {
	}

	protected void initTitle() {
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void initListener() {
	}
}
