/*
 * Decides at startup between the login screen and auto-login with the stored account. It also
 * creates the shortcut first.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;

import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.ui.StartupActivity;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.TradeDriverHelper;

class StartupAutoLoginTask implements Runnable {
	final StartupActivity activity;

	StartupAutoLoginTask(StartupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.createShortcut();

		String userName = TradeDriverHelper.getUserName();
		String userPassword = TradeDriverHelper.getUserPassword();
		// Auto-login off, or a missing stored name or password, goes straight to the login screen.
		if ((!SharedPrefs.getBoolean("autoLogin", false)) || TextUtils.isEmpty(userName)
				|| TextUtils.isEmpty(userPassword)) {
			gotoLogin();
		} else {
			long nowTime = System.currentTimeMillis();
			long loginTime = SharedPrefs.getLong("loginTime", 0l);
			boolean isFirst = SharedPrefs.getBoolean("isFirst", false);
			String macAddrss_old = SharedPrefs.getString("macAddress", "");
			String macAddrss_new = AppUtil.getMacAddress(activity);
			// more than 15 days since the last login: ask for the password again
			if (isFirst && macAddrss_old != null && macAddrss_new != null && macAddrss_old.equals(macAddrss_new)
					&& nowTime - loginTime > 1296000000L) {
				// Reached only when isFirst is set, the MAC address matches the stored one, and
				// more than 1,296,000,000 ms (15 × 86,400,000) have passed since loginTime; a
				// different MAC skips this check.
				activity.showToast("您已经超过15天没有登录过了，为了保证您的账号安全，请重新输入密码");
				// Clearing the password and autoLogin makes later starts take the login path too.
				SharedPrefs.putString("userPassword", "");
				SharedPrefs.putBoolean("autoLogin", false);
				gotoLogin();
				return;
			}
			// The launcher's auto-login signs in with the stored account.
			ListenerManager.autoLogin(activity, activity.mHandler, 0);
		}
	}

	/**
	 * Opens the login screen and finishes startup, so back does not return here.
	 */
	private void gotoLogin() {
		ListenerManager.startLogin(activity);
		activity.finish();
	}
}
