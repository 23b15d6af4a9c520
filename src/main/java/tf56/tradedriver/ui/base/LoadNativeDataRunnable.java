package tf56.tradedriver.ui.base;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.TradeDriverHelper;

class LoadNativeDataRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    LoadNativeDataRunnable(BaseWebViewActivity paramBaseWebViewActivity) { this.activity = paramBaseWebViewActivity; }

    public void run() {
        String staffId = TradeDriverHelper.getOperatorId();//当前登录司机编号
        JSONObject localJSONObject;
        if (!TextUtils.isEmpty(staffId)) {
            try {
                localJSONObject = CacheManager.downloadListener.getMessageSummary(staffId);
                activity.doMethonNow("getDataFromNative(" + JSONObject.quote(localJSONObject.toString()) + ")");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
    }
}
