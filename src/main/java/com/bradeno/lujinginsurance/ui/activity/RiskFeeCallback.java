/*
 * Applies a fee quote to InsuranceConfirmActivity. A quote stores its rate. If a goods-value field
 * exists, the fee is shown and the submit button is enabled with the active red background. An
 * empty fee or a failed request shows "0.00" and disables the button with the inactive background.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.business.entity.RiskInfo;

class RiskFeeCallback extends ResultHandler {
    final InsuranceConfirmActivity activity;

    RiskFeeCallback(final InsuranceConfirmActivity insuranceConfirmActivity,
            final Object owner) {
        super(owner);
        activity = insuranceConfirmActivity;
    }

    @Override
    public void onSuccess(final Object obj) {
        if (obj != null) {
            final RiskInfo risk = (RiskInfo) obj;
            if (risk != null) {
                // The rate is stored even when valueInput is null and nothing on screen changes.
                activity.rate = risk.getRate();
                if (activity.valueInput != null) {
                    final String insureFee = risk.getInsureFee();
                    if (!TextUtils.isEmpty(insureFee)) {
                        activity.receivableFeeText.setText(insureFee);
                        activity.submitButton.setEnabled(true);
                        activity.submitButton
                                .setBackgroundResource(R.drawable.insurance_round_btn_red);
                    } else {
                        // A quote without a fee is handled like a failure, so a missing fee and a
                        // failed request leave the screen in the same state.
                        activity.receivableFeeText.setText("0.00");
                        activity.submitButton.setEnabled(false);
                        activity.submitButton
                                .setBackgroundResource(R.drawable.insurance_round_btn_red_unable);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
        activity.receivableFeeText.setText("0.00");
        activity.submitButton.setEnabled(false);
        activity.submitButton
                .setBackgroundResource(R.drawable.insurance_round_btn_red_unable);
    }
}
