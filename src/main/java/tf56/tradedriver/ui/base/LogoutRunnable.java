/*
 * Logs the user out in order: it clears notification ids, the messaging session, the message alarm
 * and both cookie stores. It then finishes the tracked activities, clears the saved login state
 * and opens the login screen.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import org.apache.http.client.CookieStore;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.net.HttpUtil;
import tf56.tradedriver.helper.XmppServiceHelper;
import tf56.tradedriver.ui.LoginActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;
import tf56.tradedriver.util.CookieUtil;
import com.bradeno.tradedriver.contact.util.NotificationHelper;

class LogoutRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	LogoutRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		NotificationHelper.notifyIds.clear();
		// The messaging client may not exist, so logout is skipped when it is null.
		if(CacheManager.xmppClient != null) {
			CacheManager.xmppClient.loginOut();
		}
		XmppServiceHelper.cancelMessageAlarm(activity);
		// Both the WebView cookies and the HTTP client's cookie store are cleared, so neither
		// request path keeps the old session.
		CookieUtil.clearWebViewCookies(activity);
		if(HttpUtil.getDefaultClient() != null) {
			CookieStore cookieStore = HttpUtil.getDefaultClient().getCookieStore();
			if(cookieStore != null) {
				cookieStore.clear();
			}
		}
		ActivityStack.getInstance().finishAll();
		// autoLogin set to false and a null token are committed together before the login screen
		// is started.
		SharedPrefs.put("autoLogin", false);
		SharedPrefs.put("token", null);
		SharedPrefs.commit();
		
		Intent it = new Intent(activity, LoginActivity.class);
		activity.startActivity(it);
	}
};
