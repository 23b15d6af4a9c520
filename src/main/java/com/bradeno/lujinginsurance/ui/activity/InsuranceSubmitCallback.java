/*
 * Handles the reply to an insurance submission from InsuranceConfirmActivity. The loading
 * indicator is dismissed on every outcome. A returned InsuranceInfo is loaded into the screen and
 * then saved, and a failure toasts any message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;

class InsuranceSubmitCallback extends ResultHandler {
    final InsuranceConfirmActivity activity;

    InsuranceSubmitCallback(final InsuranceConfirmActivity insuranceConfirmActivity,
            final Object owner) {
        super(owner);
        activity = insuranceConfirmActivity;
    }

    @Override
    public void onSuccess(final Object obj) {
        // Dismissed first, so an exception in the later steps cannot leave the indicator showing.
        activity.dismissLoading();
        if (obj != null) {
            final InsuranceInfo insuranceInfo = (InsuranceInfo) obj;
            if (insuranceInfo != null) {
                activity.loadInsurance(insuranceInfo);
                activity.saveInsuranceInfo();
            }
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        activity.dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
    }
}
