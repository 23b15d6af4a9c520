/*
 * Handles the server reply to an order-info submit. The message is always shown, and the page sets
 * RESULT_OK and closes only when the reply reports success. On failure it shows the error text.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;

/**
 * 车险订单信息页面操作结果回调
 */
class CarInsuranceOrderInfoSubmitCallback extends ResultHandler {

    final CarInsuranceOrderInfoActivity activity;

    CarInsuranceOrderInfoSubmitCallback(CarInsuranceOrderInfoActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        BaseMsg baseMsg = (BaseMsg) obj;
        activity.showToast(baseMsg.getMsg());
        // A reply that arrives but does not report success still shows its message and leaves the
        // page open.
        if (baseMsg.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Only the message is used; errorCode is not read on this path.
        activity.showToast(errorMessage);
    }
}
