/*
 * Closes the waybill list with RESULT_OK and returns an Intent that carries clearWaybill=true,
 * with the current insurancePara under goodsInsurancePara.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearWaybillClickListener implements View.OnClickListener {
    ClearWaybillClickListener(GoodsInsuranceWaybillListActivity activity) {
        this.activity = activity;
    }

    final GoodsInsuranceWaybillListActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent data = new Intent();
        data.putExtra("clearWaybill", true);
        data.putExtra("goodsInsurancePara", activity.insurancePara);
        // setResult has to come before finish, or the caller does not receive the result.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
