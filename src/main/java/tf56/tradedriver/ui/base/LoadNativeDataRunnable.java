/*
 * Loads the message summary for the logged-in operator and hands it to the web page through
 * getDataFromNative, with the JSON passed as one string argument.
 */
package tf56.tradedriver.ui.base;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.TradeDriverHelper;

class LoadNativeDataRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    LoadNativeDataRunnable(BaseWebViewActivity activity) { this.activity = activity; }

    public void run() {
        String staffId = TradeDriverHelper.getOperatorId();//当前登录司机编号
        JSONObject summary;
        if (!TextUtils.isEmpty(staffId)) {
            try {
                summary = CacheManager.messageDb.getMessageSummary(staffId);
                // JSONObject.quote wraps the JSON text in double quotes and escapes its inner
                // quotes, so it arrives as a single string. On a JSONException no call is made.
                activity.doMethonNow("getDataFromNative(" + JSONObject.quote(summary.toString()) + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
