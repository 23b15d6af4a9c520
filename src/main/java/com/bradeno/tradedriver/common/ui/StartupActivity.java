/*
 * Launch screen. initData initializes the base library, starts PhoneReceiveService and runs a
 * cached update check whose callback, StartupUpdateListener, holds this activity. checkGuideView
 * compares the installed version with the stored "UPDATE_APK_VERSION" and then starts either
 * auto-login or the guide screen. mHandler carries delayed guide starts and is also passed to
 * auto-login; onDestroy removes everything still pending on it.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.bradeno.baselib.core.BaseLibInitializer;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.pratylibrary.service.PhoneReceiveService;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.update.UpdateChecker;

import tf56.tradedriver.test.R;

/**
 * 程序启动页面
 * 
 */
public class StartupActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.e("startUpActivity", "onCreate");
		setContentView(R.layout.activity_startup);
		initData();
	}

	/**
	 * 检测程序更新
	 */
	private void checkUpdate() {
		UpdateChecker uc = new UpdateChecker();
		uc.setCallback(new StartupUpdateListener(this));
		uc.checkCachedUpdate(this);
	}

	@Override
	protected void initData() {
		LogUtil.e("checkUpdate", "checkUpdate--start");
		BaseLibInitializer.init();
		LogUtil.e("fingerPrint", SharedPrefs.getString("SAFE_CLIENT_DFP", ""));
		startService(new Intent(this, PhoneReceiveService.class));
		checkUpdate();
	}

	@Override
	protected void initListener() {
	}

	public final void checkGuideView(final int delay) {
		//当前版本为目标跟新版本
		if (AppUtil.getApkVerion(this).equals(SharedPrefs.getString("UPDATE_APK_VERSION", ""))) {
			LogUtil.e("checkGuideView", "redirtAutoLogin");
			startAutoLogin(delay);
		} else {
			// Zero or negative delay opens the guide at once; a positive delay posts
			// GuideViewStarter on mHandler after that many milliseconds.
			if (delay <= 0) {
				LogUtil.e("checkGuideView", "checkGuideView-PostDelay");
				Intent intent = new Intent();
				intent.setClass(this, GuideViewActivity.class);
				startActivity(intent);
				// Storing the version after the guide starts sends the next launch down the
				// auto-login branch.
				SharedPrefs.putString("UPDATE_APK_VERSION", AppUtil.getApkVerion(getApplicationContext()));
				finish();
			} else {
				mHandler.postDelayed(new GuideViewStarter(this), delay);
			}
		}
	}

	private void startAutoLogin(final int delay) {
		// No network only shows a toast; auto-login is still called.
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.network_unavailable));
		}
		ListenerManager.autoLogin(this, mHandler, delay);
	}


	/**
	 * Puts a shortcut to this screen on the home screen, once (the older version's start did so
	 * before its auto-login).
	 */
	public final void createShortcut() {
		// The flag defaults to true and is cleared after the broadcast, so only the first call
		// sends one.
		if (!tf56.tradedriver.storage.SharedPrefs.getValue("createShoortCut", true)) {
			return;
		}
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(com.cyvedex.project.uc.R.string.app_name));
		// Asks the launcher not to add a second copy of the shortcut.
		intent.putExtra("duplicate", false);
		Intent shortCutIntent = new Intent(Intent.ACTION_MAIN);
		shortCutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shortcut names this activity by explicit component, so it reopens the launch screen.
		shortCutIntent.setComponent(new ComponentName(getPackageName(), StartupActivity.class.getName()));
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(this, com.cyvedex.project.uc.R.drawable.icon));
		sendBroadcast(intent);
		tf56.tradedriver.storage.SharedPrefs.putValue("createShoortCut", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending GuideViewStarter and other posts so none run after the activity is
		// gone.
		mHandler.removeCallbacksAndMessages(null);
	}
}
