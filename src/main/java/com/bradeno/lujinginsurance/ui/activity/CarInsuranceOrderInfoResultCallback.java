/*
 * Handles the server reply to an order-info page operation. On success it shows the reply's
 * message, and only when the reply reports success does it set RESULT_OK and close the page. On
 * failure it shows the error text.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;

/**
 * 车险订单信息页面操作结果回调
 */
class CarInsuranceOrderInfoResultCallback extends ResultHandler {

    final CarInsuranceOrderInfoActivity activity;

    CarInsuranceOrderInfoResultCallback(CarInsuranceOrderInfoActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The success payload is cast to BaseMsg, so a payload of any other type throws
        // ClassCastException here.
        BaseMsg baseMsg = (BaseMsg) obj;
        activity.showToast(baseMsg.getMsg());
        if (baseMsg.isSuccess()) {
            // The result is set before finish so that the calling page receives RESULT_OK when
            // this one closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.showToast(errorMessage);
    }
}
