/*
 * Closes the order detail page once a request succeeds, returning RESULT_OK to the caller. On
 * failure it only shows the message, so the page stays open.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;

import com.bradeno.logic.common.ResultHandler;

/**
 * 请求成功后关闭页面的接口回调
 */
class OrderDetailFinishCallback extends ResultHandler {
    final GoodsInsuranceOrderDetailActivity activity;//宿主

    OrderDetailFinishCallback(GoodsInsuranceOrderDetailActivity activity, Object data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.showToast(message);
    }
}
