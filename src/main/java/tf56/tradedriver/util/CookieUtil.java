package tf56.tradedriver.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Cookies of the web screens.
 */
public class CookieUtil {

	/** Removes every cookie the WebViews hold (the web session ends with them). */
	@SuppressWarnings("deprecation")
	public static void clearWebViewCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}
}
