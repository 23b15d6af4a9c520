/*
 * Handles the pay request of the order detail page. A non-empty URL is forwarded into the in-app
 * pay route, while an empty URL or a failure dismisses the progress dialog and shows a message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

/**
 * 支付回调
 */
class OrderDetailPayCallback extends ResultHandler {
    final GoodsInsuranceOrderDetailActivity activity;//宿主

    OrderDetailPayCallback(GoodsInsuranceOrderDetailActivity activity, Object data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        if (!activity.isFinishing()) {
            String url = (String) object;
            if (!TextUtils.isEmpty(url)) {
                // On this path rulesDialog stays shown; it is dismissed only on the empty-URL and
                // failure paths.
                activity.openDispatchPage(true, 100, "lujing://common/pay30?url=" + url);
            } else {
                activity.rulesDialog.dismiss();
                activity.showToast("支付url为空");
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (!activity.isFinishing()) {
            activity.rulesDialog.dismiss();
            activity.showToast(message);
        }
    }
}
