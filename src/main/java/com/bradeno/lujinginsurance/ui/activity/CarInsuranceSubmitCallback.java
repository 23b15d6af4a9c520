package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInquiredMsg;

class CarInsuranceSubmitCallback extends ResultHandler {

    final CarInsuranceInquireActivity activity;

    CarInsuranceSubmitCallback(CarInsuranceInquireActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoading();
        CarInsuranceInquiredMsg msg = (CarInsuranceInquiredMsg) result;
        activity.showToast(msg.getMsg() + "");
        // The order id comes from the response data when present; otherwise the activity's
        // existing carInsuranceOrderId is reused.
        String orderId = msg.getData() == null ? activity.carInsuranceOrderId : msg.getData().getCarinsuranceorderid();
        Intent intent = new Intent(activity, CarInsuranceQuotedPricesActivity.class);
        // CarInsuranceListItemClickListener also routes status "30" to
        // CarInsuranceQuotedPricesActivity.
        intent.putExtra("orderstatus", "30");
        intent.putExtra("carinsuranceorderid", orderId);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(int status, String msg) {
        activity.dismissLoading();
        activity.showToast(msg + "");
    }
}
