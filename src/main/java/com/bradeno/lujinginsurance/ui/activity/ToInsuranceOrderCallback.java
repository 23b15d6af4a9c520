package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.logic.common.ResultHandler;

class ToInsuranceOrderCallback extends ResultHandler {

    final ToInsuranceActivity activity;

    ToInsuranceOrderCallback(ToInsuranceActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            activity.waybillNumber = "CI" + result;
        }
    }

    /**
     * A failure leaves waybillNumber as it was and shows nothing.
     */
    @Override
    public void onFailure(int status, String msg) {

    }
}
