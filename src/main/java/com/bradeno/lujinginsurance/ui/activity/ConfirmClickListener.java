/*
 * Submit handler for InsuranceConfirmActivity. A tap goes further only when the agreement box is
 * ticked and validateInput returns true. The submit button is then locked for 1.5 seconds. If
 * insuranceInfo exists, payment starts at once when it has a waybill number; otherwise
 * loadRateInfo is called.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConfirmClickListener implements View.OnClickListener {
    final InsuranceConfirmActivity activity;

    ConfirmClickListener(final InsuranceConfirmActivity insuranceConfirmActivity) {
        activity = insuranceConfirmActivity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!activity.agreementCheckBox.isChecked()) {
            activity.showToast("请同意保险协议");
        } else if (activity.validateInput()) {
            // 防止button被连续点击
            activity.submitButton.setClickable(false);
            activity.submitButton.postDelayed(new ReenableConfirmRunnable(this),
                    1500);
            // With a null insuranceInfo the button is still locked and later released, but nothing
            // is sent.
            if (activity.insuranceInfo != null) {
                final String waybillNumber = activity.insuranceInfo
                        .getWaybillNumber();
                if (!TextUtils.isEmpty(waybillNumber)) {
                    // 已有运单, 直接支付
                    activity.startPay(activity.insuranceInfo);
                } else {
                    activity.loadRateInfo();
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
