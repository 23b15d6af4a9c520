/*
 * Fills CarInsuranceOrderInfoActivity from a loaded order. It records a number on the activity,
 * binds the order fields and then shows the selected insurances. On failure it toasts the message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;

class OrderInfoCallback extends ResultHandler {
    final CarInsuranceOrderInfoActivity activity;

    OrderInfoCallback(CarInsuranceOrderInfoActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        CarInsuranceOrderInfo order = (CarInsuranceOrderInfo) object;
        // orderNumber comes from the policy info's insurance-company contact value, not from an
        // order id.
        this.activity.orderNumber = order.getPolicyinfo().getInsurancecompanycontact();
        this.activity.bindOrderInfo(order);
        this.activity.showInsurances(order.getSelectedinsurances());
    }

    @Override
    public void onFailure(int code, String msg) {
        // A null or empty message becomes an empty toast.
        this.activity.showToast(TextUtils.isEmpty(msg) ? "" : msg);
    }
}
