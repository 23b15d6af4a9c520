/*
 * Ends and starts the user's push-messaging session. logout clears the message manager and then
 * wipes cached and stored session values. It then disconnects the push client and closes the party
 * facade. loginPushClient sets host, port and three subscriptions on the same push-client
 * singleton, then logs in with the stored operator id, token and display name.
 */
package com.bradeno.tradedriver.mine.account;

import android.content.Context;
import android.text.TextUtils;

import com.business.api.MqttPushClient;
import com.business.model.ClientType;
import com.business.model.SubscriberType;
import com.business.model.Subscription;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.CacheUtils;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.contact.util.NotificationHelper;
import com.bradeno.tradedriver.tfmessage.business.task.MessageManager;

/**
 * 
 * 会话管理
 *
 */

public class SessionManager {

	public static void logout(final Context mContext) {
		MessageManager.getInstance().clearAll();
		clearLocalData(mContext);
		MqttPushClient.getInstance().disconnect();
		PartyFacade.close();
	}

	/**
	 * Clears the notification ids, the cache and five preference keys in one pass. The token is
	 * set to null and autoLogin to false, and all of it ends with a single commit.
	 */
	private static void clearLocalData(Context mContext) {
		//清空通知栏
		NotificationHelper.notifyIds.clear();
		CacheUtils.clear(mContext);
		SharedPrefs.put("permissionInfo", "");
		SharedPrefs.put("autoLogin", false);
		SharedPrefs.put("token", null);
		SharedPrefs.put("REMAIN_CALL_TIME", "");
		SharedPrefs.put("default_address", "");
		SharedPrefs.commit();
	}

	public static void loginPushClient() {
		// Both the operator id and the token must be non-empty. If either is missing, no stub,
		// subscription or login call is made, so calling this before sign-in does nothing.
		if (TextUtils.isEmpty(AppSessionUtils.getOperatorId()) || TextUtils.isEmpty(AppSessionUtils.getToken())) {
			// 未登陆
			return;
		}

		// 首先进行设定
		MqttPushClient.getInstance().stub(AppConfig.chatHostValue, AppConfig.chatPortValue);
		// The connection target from the stub call and these subscriptions are both set on the
		// client before login is called.
		Subscription broadcastSub = new Subscription(SubscriberType.BROADCAST);
		Subscription singleSub = new Subscription(SubscriberType.SINGLE,
				ClientType.LJ);
		Subscription personalSub = new Subscription(SubscriberType.PERSONAL,
				ClientType.LJ);
		MqttPushClient.getInstance().setSubscriptions(broadcastSub, singleSub,
				personalSub);

		MqttPushClient.getInstance().login(AppSessionUtils.getOperatorId(),
				AppSessionUtils.getToken(),
				AppSessionUtils.getDisplayName(),
				ClientType.LJ_DRIVER);
	}

}
