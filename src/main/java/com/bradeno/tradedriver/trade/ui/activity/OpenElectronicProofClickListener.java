/*
 * Positive button of the dialog shown when signing fails with code 801. It opens the electronic
 * proof screen for the captured proof info, then reports RESULT_OK and closes the pay-confirm
 * activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenElectronicProofClickListener implements View.OnClickListener {

    final ElectronicProofDeliveryCallback callback;

    OpenElectronicProofClickListener(ElectronicProofDeliveryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(this.callback.parent.task.owner.activity, ElectronicProofActivity.class);
        // The info is taken from the delivery callback's own field because the application-wide
        // copy has already been cleared by the time this dialog shows.
        intent.putExtra("elctronicproofinfo", this.callback.proofInfo);
        // The fromflag extra marks this launch as coming from the existing-proof path.
        intent.putExtra("fromflag", "electronicproofexisted");
        this.callback.parent.task.owner.activity.startActivity(intent);
        this.callback.parent.task.owner.activity.setResult(Activity.RESULT_OK, new Intent());
        this.callback.parent.task.owner.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
