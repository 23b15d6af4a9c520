/*
 * Submit button handler for CarInsuranceDistributionActivity. It ignores rapid repeat taps, reads
 * the consignee name, phone and address fields with surrounding spaces trimmed, and submits them
 * with the activity's order id. The last two arguments are always null.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class SubmitOrderClickListener implements View.OnClickListener {
    final CarInsuranceDistributionActivity activity;

    SubmitOrderClickListener(CarInsuranceDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The early return still calls the exit hook, so every enter call has a matching exit.
        if (AppUtil.isFastDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The fields are trimmed but not checked, so empty strings reach submitOrder unchanged.
        String name = this.activity.consigneeNameEdit.getText().toString().trim();
        String tel = this.activity.consigneePhoneEdit.getText().toString().trim();
        String addr = this.activity.consigneeAddressEdit.getText().toString().trim();
        this.activity.submitOrder(this.activity.orderId, name, tel, addr, null, null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
