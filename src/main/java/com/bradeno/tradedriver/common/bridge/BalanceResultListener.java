/*
 * Turns the wallet's raw result string into a balance for a WalletHelper.BalanceCallback. The
 * balance is the usableamount field inside the JSON under data, or null when the call failed, the
 * result is empty or parsing throws.
 */
package com.bradeno.tradedriver.common.bridge;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.api.TFWallet;

@NBSInstrumented
final class BalanceResultListener implements TFWallet.ResultCallback {
    /**
     * May be null; every branch checks it before calling.
     */
    final WalletHelper.BalanceCallback callback;

    BalanceResultListener(WalletHelper.BalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, String code, String result) {
        if (success) {
            if (TextUtils.isEmpty(result)) {
                if (callback != null) {
                    callback.onResult(null);
                }
            } else {
                try {
                    // Example: {"data":{"usableamount":"12.50"}} gives "12.50". data is read as a
                    // string and parsed again, so an embedded object and its JSON text both work.
                    // A missing usableamount gives "", not null.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                    String dataStr = jsonObject.optString("data");
                    JSONObject dataObj = NBSJSONObjectInstrumentation.init(dataStr);
                    String balanceStr = dataObj.optString("usableamount");
                    if (callback != null) {
                        callback.onResult(balanceStr);
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }
}
