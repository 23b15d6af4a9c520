/*
 * Ends the cancel request of the order detail page. Both outcomes dismiss the progress dialog;
 * success returns RESULT_OK and closes the page, while failure shows the message and leaves the
 * page open.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;

import com.bradeno.logic.common.ResultHandler;

/**
 * 取消投保回调接口
 */
class OrderDetailCancelCallback extends ResultHandler {
    final GoodsInsuranceOrderDetailActivity activity;//宿主

    OrderDetailCancelCallback(GoodsInsuranceOrderDetailActivity activity, Object data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.rulesDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.rulesDialog.dismiss();
        activity.showToast(message);
    }
}
