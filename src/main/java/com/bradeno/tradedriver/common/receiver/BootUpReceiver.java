/*
 * Reads the stored member account name and access token when the broadcast arrives. It runs the
 * app's initialisation only when both are non-empty, so nothing is started for a user who is not
 * logged in.
 */
package com.bradeno.tradedriver.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.common.manager.AppInitHelper;

/**
 * 开机自启动广播接收器
 */
public class BootUpReceiver extends BroadcastReceiver {
	private static final String TAG = "BootUpReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String memberaccountname = UserInfoUtil.getMemberAccountName();
		String accessToken = UserInfoUtil.getAccessToken();//用户的accessToken
		if (TextUtils.isEmpty(memberaccountname) || TextUtils.isEmpty(accessToken)) {
		} else {
			LogUtil.i(TAG + "开机自动启动");
			AppInitHelper.init(context);
		}
	}
}
