package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceStateInfo;

class CarInsuranceStateCallback extends ResultHandler {

    final CarInsuranceAuthCallback parent;

    CarInsuranceStateCallback(CarInsuranceAuthCallback parent, Object target) {
        super(target);
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        CarInsuranceStateInfo insuranceStateInfo = (CarInsuranceStateInfo) result;
        // A null result does nothing.
        if (insuranceStateInfo != null) {
            if ("1".equals(insuranceStateInfo.getStatus())) {
                Intent intent = new Intent(parent.activity, CarInsuranceInquireActivity.class);
                parent.activity.startActivity(intent);
            } else {
                parent.activity.showToast(insuranceStateInfo.getDescription());
            }
        }
    }

    @Override
    public void onFailure(int status, String msg) {
        // A failure shows a toast only when it carries a message; an empty or null message is
        // dropped without notice.
        if (!TextUtils.isEmpty(msg)) {
            parent.activity.showToast(msg);
        }
    }
}
