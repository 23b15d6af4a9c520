/*
 * Receives the order query result for the quoted-prices page. It stores the order on the activity,
 * then fills in the order details, the selected insurances and the two photos from it. On failure
 * it shows the error text, with null replaced by an empty string.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;
import com.bradeno.logic.common.ResultHandler;

/**
 * 报价页面订单信息查询回调
 */
class CarInsuranceQuotedPricesOrderCallback extends ResultHandler {

    final CarInsuranceQuotedPricesActivity activity;

    CarInsuranceQuotedPricesOrderCallback(CarInsuranceQuotedPricesActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The order is stored before the display calls, and this assignment is what lets the
        // menu's modify item, which checks orderInfo, act.
        activity.orderInfo = (CarInsuranceOrderInfo) obj;
        activity.showOrderInfo(activity.orderInfo);
        activity.showInsurances(activity.orderInfo.getSelectedinsurances());
        // The driving licence photo URL goes first and the car owner photo URL second, matching
        // loadImages' parameter order.
        activity.loadImages(activity.orderInfo.getDrivinglicensephotourl(), activity.orderInfo.getCarownerphotourl());
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.showToast(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
    }
}
