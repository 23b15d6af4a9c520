/*
 * Handles the result of the car insurance distribution submission for its activity. Success shows
 * the server's message, returns RESULT_OK and closes the page, while failure shows only a
 * non-empty message and leaves the page open.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;

/**
 * 提交结果回调
 */
class CarInsuranceDistributionCallback extends ResultHandler {
    final CarInsuranceDistributionActivity activity;

    CarInsuranceDistributionCallback(CarInsuranceDistributionActivity activity, Object data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The success payload is cast to BaseMsg, so the request must deliver one.
        BaseMsg baseMsg = (BaseMsg) object;
        activity.showToast(baseMsg.getMsg());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            activity.showToast(message);
        }
    }
}
