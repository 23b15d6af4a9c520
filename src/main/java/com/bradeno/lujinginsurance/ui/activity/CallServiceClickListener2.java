/*
 * Opens the customer-service dialog for GoodsLandInsuredActivity: its call button dials through
 * CallHotlineClickListener and its cancel button dismisses through DialogCancelClickListener.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class CallServiceClickListener2 implements View.OnClickListener {
    final GoodsLandInsuredActivity activity;

    CallServiceClickListener2(GoodsLandInsuredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A new dialog is built on each click and held in a final local, so the cancel listener is
        // given this exact instance to dismiss.
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this.activity);
        dialog.builder().setTitle("示例保险客服为您服务!").setPositiveButton("拨打", new CallHotlineClickListener(this))
                .setNegativeButton("取消", new DialogCancelClickListener(this, dialog)).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
