/*
 * Dialog button handler for proof signing failures other than 801. It opens the waybill detail
 * through the payment activity, then sets RESULT_OK and finishes that activity, reached through
 * the ElectronicProofCallback2 and PayFeeCallback chain.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProofRetryClickListener implements View.OnClickListener {
    final ElectronicProofCallback2 parent;

    ProofRetryClickListener(ElectronicProofCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.parent.activity.openWayBillDetail();
        parent.parent.activity.setResult(Activity.RESULT_OK, new Intent());
        parent.parent.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
