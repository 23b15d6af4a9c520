/*
 * Handles the pay-URL response for GoodsInsuredActivity. A non-empty URL is appended to the pay
 * route string and opened through openDispatchPage with code 7. An empty URL or a failure hides
 * the loading indicator and shows a toast.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class PayUrlCallback extends ResultHandler {
    final GoodsInsuredActivity activity;
    PayUrlCallback(GoodsInsuredActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object result) {
        String url = (String) result;
        if (!TextUtils.isEmpty(url)) {
            // Unlike the two other outcomes, this branch leaves the loading indicator showing.
            activity.openDispatchPage(true, 7, "lujing://common/pay30?url=" + url);
        } else {
            activity.loadingHelper.dismiss();
            activity.showToast("支付url为空");
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        activity.loadingHelper.dismiss();
        activity.showToast(error_msg);
    }
}
