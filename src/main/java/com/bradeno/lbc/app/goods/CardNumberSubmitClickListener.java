/*
 * Validates the card number when the remittance submit button is tapped and only then asks the
 * activity to submit. NBS trace enter and exit calls bracket both paths.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardNumberSubmitClickListener implements View.OnClickListener {
    final RemittanceInformationActivity activity;

    CardNumberSubmitClickListener(RemittanceInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Spaces are stripped before measuring, so "6222 0211" counts as 8 characters. Lengths 5
        // through 22 pass; anything else shows a toast and returns after closing the trace.
        if ((activity.cardNumberInput.getText().toString().replaceAll(" ", "")).length() < 5 || (activity.cardNumberInput.getText().toString().replaceAll(" ", "")).length() > 22) {
            activity.showToast("银行卡输入错误");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        activity.submitRemittance();
        NBSEventTraceEngine.onClickEventExit();
    }
}
