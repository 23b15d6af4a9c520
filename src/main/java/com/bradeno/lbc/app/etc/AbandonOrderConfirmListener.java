/*
 * Confirm-button handler for the dialog built in RecordsOrderActionListener.onCancelClick. It
 * shows a blank loading indicator, then calls ComboApi.updateOrderStatusToPaid with the order
 * number of the records screen's currentOrder. The records screen's listener gets the reply, with
 * request code 17.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.common.base.BaseResponse;

@NBSInstrumented
class AbandonOrderConfirmListener implements View.OnClickListener {

    final RecordsOrderActionListener owner;

    AbandonOrderConfirmListener(RecordsOrderActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.activity.showLoading("");
        // currentOrder is read when the button is pressed, so it is the order that onCancelClick
        // stored just before showing the dialog.
        ComboApi.getInstance().updateOrderStatusToPaid(owner.activity, owner.activity.currentOrder.getOrderno(),
                new BaseResponse(), owner.activity.listener, 17);
        NBSEventTraceEngine.onClickEventExit();
    }
}
