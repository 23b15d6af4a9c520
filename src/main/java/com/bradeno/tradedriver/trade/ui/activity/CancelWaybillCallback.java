/*
 * Handles the server reply to a waybill cancel for WayBillDetailActivity: the reply "success"
 * reloads the detail, sets RESULT_OK and shows a toast, and a failure shows the server message as
 * a toast.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;

/**
 * 取消运单回调
 */
class CancelWaybillCallback extends ResultHandler {

    final WayBillDetailActivity activity;

    CancelWaybillCallback(WayBillDetailActivity activity, Object failureTargetHost) {
        super(failureTargetHost);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so a result of another type throws ClassCastException; any
        // string other than exactly "success" does nothing.
        String response = ((String) result);
        if ("success".equals(response)) {
            activity.loadDetail();
            activity.setResult(Activity.RESULT_OK);
            activity.showToast("取消运单成功");
        }
    }

    @Override
    public void onFailure(int code, String ret) {
        if (TextFormatUtil.isNotEmpty(ret)) {
            // The "网络异常" message is swapped for a retry hint; a null or empty message shows no
            // toast.
            if ("网络异常".equals(ret)) {
                activity.showToast("网络不稳定，请稍后再试");
                return;
            }
            activity.showToast(ret);
        }
    }


}
