/*
 * Receives the loaded order details for CarInsuranceOrderConfirmActivity and stores them on the
 * activity. It then fills the screen and the selected-insurance list. A failure only toasts its
 * message, and only when that message is non-empty.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;

class OrderConfirmInfoCallback extends ResultHandler {
    final CarInsuranceOrderConfirmActivity activity;

    OrderConfirmInfoCallback(CarInsuranceOrderConfirmActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // Saved on the activity first, because the insurance list on the next lines is read back
        // from this field.
        this.activity.orderInfo = (CarInsuranceOrderInfo) object;
        this.activity.bindOrderInfo(this.activity.orderInfo);
        this.activity.showInsurances(this.activity.orderInfo.getSelectedinsurances());
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            this.activity.showToast(msg);
        }
    }
}
