/*
 * Click handler for SeeInsuranceBillActivity that shows its info dialog, filled with the
 * insuranceInfo string resource, between the trace engine's enter and exit calls so the click is
 * recorded.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.R;

@NBSInstrumented
final class BillActionClickListener implements View.OnClickListener {
    final SeeInsuranceBillActivity activity;

    BillActionClickListener(final SeeInsuranceBillActivity seeInsuranceActivity) {
        activity = seeInsuranceActivity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity
                .showInfoDialog(
                        activity,
                        activity.getResources().getString(R.string.insuranceInfo));
        NBSEventTraceEngine.onClickEventExit();
    }
}
