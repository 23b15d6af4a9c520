/*
 * Turns a returned payment URL into a dispatch to the payment page with request code 7; an empty
 * or null URL, or a failed request, dismisses the loading dialog and shows a toast instead.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class PayUrlCallback2 extends ResultHandler {
    final GoodsLandInsuredActivity activity;

    PayUrlCallback2(GoodsLandInsuredActivity activity, Object param) {
        super(param);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        String payUrl = (String) object;
        if (!TextUtils.isEmpty(payUrl)) {
            // The loading dialog stays open on this path, and the URL is appended to the dispatch
            // URI as-is, without encoding.
            this.activity.openDispatchPage(true, 7, "lujing://common/pay30?url=" + payUrl);
            return;
        }
        this.activity.loadingDialog.dismiss();
        this.activity.showToast("支付url为空");
    }

    @Override
    public void onFailure(int errorNum, String message) {
        this.activity.loadingDialog.dismiss();
        this.activity.showToast(message);
    }
}
