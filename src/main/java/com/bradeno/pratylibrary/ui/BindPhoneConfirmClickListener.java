/*
 * Click handler for the final confirm button of the phone binding screen. It reports a successful
 * result to the client singleton, passing the phone number through maskPhoneNumber, and then
 * closes the activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.PlateValidator;

@NBSInstrumented
class BindPhoneConfirmClickListener implements View.OnClickListener {

    final BindPhoneNumSureActivity activity;
    final String phone;

    BindPhoneConfirmClickListener(BindPhoneNumSureActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 绑定流程
        if (activity.from == 0) {
            // Only a from value of exactly 0 reports bindPhone; every other value falls through to
            // changePhone.
            TFPartyClient.getInstance().notifyActionResult(
                    PlateValidator.maskPhoneNumber(phone),
                    TFPartyClient.ActionType.bindPhone,
                    true);
        }
        // 换绑流程
        else {
            TFPartyClient.getInstance().notifyActionResult(
                    PlateValidator.maskPhoneNumber(phone),
                    TFPartyClient.ActionType.changePhone,
                    true);
        }

        // Both branches reach finish only after the report call returns, so the result is sent
        // before the screen closes.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
