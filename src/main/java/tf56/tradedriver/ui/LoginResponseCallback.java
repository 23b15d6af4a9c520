/*
 * Handles the server replies for the password page, branching on the request code: registration,
 * invitation check or invitation insert. Each reply has its wrapper stripped and is parsed, and a
 * status of "200" counts as success; any other status goes to the activity's error toast. A
 * successful registration stores the session cookie and party data, then either sends message 101
 * to the activity's handler or shows the confirm dialog. A successful insert sends message 100.
 */
package tf56.tradedriver.ui;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

class LoginResponseCallback implements RequestTask.Callback {

	final Register_PW activity;

	LoginResponseCallback(Register_PW activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, int reqCode) {
		if (activity.processDlgAction != null) {
			activity.processDlgAction.dismiss();
		}
		// Replies longer than six characters lose their first five characters and their last one,
		// so json({"status":"200"}) becomes {"status":"200"}. Empty or shorter replies are parsed
		// unchanged.
		JSONObject jsonObj = JsonUtils.parse(!TextUtils.isEmpty(result)
				&& result.length() > 6 ? result.substring(5, result.length() - 1)
				: result);
		if (reqCode == Register_PW.REQUEST_REGISTRATION) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {
				// The sync manager is created and synced so the cookie manager holds the login
				// cookie before it is read into CacheManager.sessionKey.
				CookieSyncManager.createInstance(activity);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				CookieSyncManager.getInstance().sync();
				CacheManager.sessionKey = cookieManager.getCookie("http://www.logistics.example/tradeView/tradecs/get");
				JSONObject resultJsonO = JsonUtils.getObject(jsonObj, "result");
				activity.partyIdText = JsonUtils.getString(resultJsonO, "partyid");
				activity.partyNameText = JsonUtils.getString(resultJsonO, "partyname");
				activity.operatorIdText = JsonUtils.getString(resultJsonO, "operatorid");
				activity.tokenText = JsonUtils.getString(resultJsonO, "token");
				String realname = JsonUtils.getString(resultJsonO, "realname");
				// The real name is stored only when the reply contains one, so an earlier value is
				// kept otherwise.
				if (realname != null) {
					SharedPrefs.putString("realname",
							realname);
				}
				// checkPassed is set only by an earlier successful invitation check. Without it,
				// the confirm dialog is shown directly on the UI thread, because this callback's
				// thread is not assumed to be the UI thread.
				if (activity.checkPassed) {
					Message m = activity.handler.obtainMessage();
					m.arg1 = 101;
					activity.handler.sendMessage(m);
				} else {
					activity.runOnUiThread(new LoginSuccessTask(this));
				}
			} else {// 出错
				activity.errorToast(jsonObj);
			}
		} else if (reqCode == Register_PW.REQUEST_CHECK_INVITATION) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {
				activity.checkPassed = true;
				CacheManager.getInstance().threadPool.execute(new RefreshRunnable(this));
			} else {
				activity.errorToast(jsonObj);
			}
		} else if (reqCode == Register_PW.REQUEST_INSERT_INVITATION) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {
				Message m = activity.handler.obtainMessage();
				m.arg1 = 100;
				activity.handler.sendMessage(m);
			} else {
				activity.errorToast(jsonObj);
			}
		}
	}

}
