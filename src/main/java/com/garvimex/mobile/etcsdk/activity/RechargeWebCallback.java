/*
 * Handles the EtcResultListener outcome for RechargeEtcActivity. On success it builds the recharge
 * page URL from the rechargeEtcReq intent extra, loads it in the activity's WebView and submits
 * the order. On failure it returns RESULT_CANCELED with a result extra and closes the activity.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.garvimex.mobile.etcsdk.entity.RechargeEtcReq;
import com.garvimex.mobile.etcsdk.listener.EtcResultListener;
import com.garvimex.mobile.util.Logger;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Instrumented
class RechargeWebCallback implements EtcResultListener {
    final RechargeEtcActivity activity;

    RechargeWebCallback(RechargeEtcActivity rechargeEtcActivity) {
        this.activity = rechargeEtcActivity;
    }

    @Override
    public void onSuccess(String content) {
        this.activity.request = (RechargeEtcReq) this.activity.getIntent().getSerializableExtra("rechargeEtcReq");
        // The order's toString output is used as the whole query string, and a missing
        // rechargeEtcReq extra makes this line throw NullPointerException.
        String url = "http://etc.example/etcCard/etcRecharge.html?" + this.activity.request.getEtcOrder().toString();
        if (this.activity.request.getInvoice() != null) {
            // Each invoice field is URL-encoded, so spaces and ampersands cannot split the query;
            // for example "a b&c" becomes "a+b%26c".
            url = url + "&invoiceHeader=" + encodeParam((String) this.activity.request.getInvoice().get("invoiceHeader")) + "&addressee=" + encodeParam((String) this.activity.request.getInvoice().get("addressee")) + "&phone=" + encodeParam((String) this.activity.request.getInvoice().get("phone")) + "&postAddress=" + encodeParam((String) this.activity.request.getInvoice().get("postAddress"));
        }
        Logger.log(url);
        try {
            WebView webView = this.activity.webView;
            if (!(webView instanceof WebView)) {
                webView.loadUrl(url);
            } else {
                WebviewInstrumentation.loadUrl(webView, url);
            }
        } catch (Exception e) {
            // Load failures are only logged, so submitOrder below still runs.
            Logger.log(e.toString());
        }
        if (this.activity.request != null) {
            this.activity.submitOrder();
        }
    }

    private static String encodeParam(String value) {
        // String.valueOf turns a null field into the text "null" before encoding. If UTF-8 were
        // unsupported, the text would be returned unencoded.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    public void onFailure(String message) {
        this.activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("result", "Invalid identity"));
        this.activity.finish();
    }
}
