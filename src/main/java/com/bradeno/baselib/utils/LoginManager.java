/*
 * Eagerly created singleton. clearLogin sets the token to null and turns autoLogin off, then calls
 * SharedPrefs.commit after both puts, so the next start requires a fresh login.
 */
package com.bradeno.baselib.utils;

import com.bradeno.baselib.config.SharedPrefs;

/**
 * 登录状态：会话失效时清掉保存的令牌并关闭自动登录，下次进入需重新登录。
 */
public class LoginManager {

	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void clearLogin() {
		SharedPrefs.put("token", null);
		SharedPrefs.put("autoLogin", false);
		SharedPrefs.commit();
	}
}
