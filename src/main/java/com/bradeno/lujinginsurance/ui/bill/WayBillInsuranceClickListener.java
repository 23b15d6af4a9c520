/*
 * Opens ToInsuranceActivity with no waybill extra when the empty-view button is clicked. It uses
 * request code 1, so an OK result finishes the host activity through
 * WayBillFragment.onActivityResult, with paired tracing calls around the click.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.ui.activity.ToInsuranceActivity;

@NBSInstrumented
class WayBillInsuranceClickListener implements View.OnClickListener {
    final WayBillFragment fragment;

    WayBillInsuranceClickListener(WayBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(fragment.getActivity(), ToInsuranceActivity.class);
        fragment.startActivityForResult(intent, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
