/*
 * Dialog button handler used when proof signing fails with code 801. It opens
 * ElectronicProofActivity with the proof info and an electronicproofexisted flag, then sets
 * RESULT_OK and finishes the payment activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProofExistedClickListener implements View.OnClickListener {
    final ElectronicProofCallback2 parent;

    ProofExistedClickListener(ElectronicProofCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // parent.parent.activity is the TradePayActivity held by the PayFeeCallback that started
        // the signing.
        Intent intent = new Intent(parent.parent.activity,
                ElectronicProofActivity.class);
        intent.putExtra("elctronicproofinfo", parent.info);
        intent.putExtra("fromflag",
                "electronicproofexisted");
        parent.parent.activity.startActivity(intent);
        parent.parent.activity.setResult(Activity.RESULT_OK, new Intent());
        parent.parent.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
