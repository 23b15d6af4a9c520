/*
 * Handles the reply to a quoted-prices save. It always shows the reply's message, and it sets
 * RESULT_OK and closes the page only when the reply reports success. On failure it shows the error
 * text.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;

/**
 * 车险报价页面操作结果回调
 */
class CarInsuranceQuotedPricesSaveCallback extends ResultHandler {

    final CarInsuranceQuotedPricesActivity activity;

    CarInsuranceQuotedPricesSaveCallback(CarInsuranceQuotedPricesActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        BaseMsg baseMsg = (BaseMsg) obj;
        activity.showToast(baseMsg.getMsg());
        // A reply that does not report success leaves the page open after showing its message.
        if (baseMsg.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // isEmpty maps a null message to "" so showToast never receives null; a non-empty message
        // passes through unchanged.
        activity.showToast(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
    }
}
