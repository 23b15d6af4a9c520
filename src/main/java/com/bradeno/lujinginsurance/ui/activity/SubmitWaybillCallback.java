/*
 * Receives the waybill number for InsuranceConfirmActivity. On success the returned value gets the
 * prefix "CI", so 12345 becomes "CI12345", and is stored on insuranceInfo before startPay runs;
 * any failure shows a retry toast.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.logic.common.ResultHandler;

class SubmitWaybillCallback extends ResultHandler {
    final InsuranceConfirmActivity activity;

    SubmitWaybillCallback(final InsuranceConfirmActivity insuranceConfirmActivity,
            final Object owner) {
        super(owner);
        activity = insuranceConfirmActivity;
    }

    @Override
    public void onSuccess(final Object obj) {
        if (obj != null && activity.insuranceInfo != null) {
            activity.insuranceInfo.setWaybillNumber("CI" + obj);
            // 等到运单号返回的时候, 才跳转支付页
            activity.startPay(activity.insuranceInfo);
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        activity.showToast("投保失败请重试");
    }
}
