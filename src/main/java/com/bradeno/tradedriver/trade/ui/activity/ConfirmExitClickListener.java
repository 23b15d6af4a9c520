/*
 * Positive button of the dialog shown when signing an electronic proof fails with any code other
 * than 801. It reaches the pay-confirm activity through the callback, task and owner chain, opens
 * its detail view, then reports RESULT_OK and closes the screen.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmExitClickListener implements View.OnClickListener {

    final ElectronicProofDeliveryCallback callback;

    ConfirmExitClickListener(ElectronicProofDeliveryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.callback.parent.task.owner.activity.navigateToDetail();
        // The result is set before finish so the caller receives RESULT_OK with an empty intent.
        this.callback.parent.task.owner.activity.setResult(Activity.RESULT_OK, new Intent());
        this.callback.parent.task.owner.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
