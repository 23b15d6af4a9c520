package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;

class CarInsuranceOrderInfoCallback extends ResultHandler {

    final CarInsuranceInquireActivity activity;

    CarInsuranceOrderInfoCallback(CarInsuranceInquireActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        CarInsuranceOrderInfo orderInfo = (CarInsuranceOrderInfo) result;
        activity.fillOrderInfo(orderInfo);
    }

    /**
     * Failures are ignored: no message is shown, and the activity's fields stay as they were.
     */
    @Override
    public void onFailure(int status, String msg) {

    }
}
