/*
 * On click, builds and shows a prompt that offers to call the service hotline. Its positive button
 * hands off to CallServiceConfirmClickListener, which dials, and its negative button to
 * CallServiceCancelClickListener, which closes the prompt.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class CallServiceClickListener implements View.OnClickListener {
    final GoodsInsuredActivity activity;
    CallServiceClickListener(GoodsInsuredActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A new dialog is made on each click, and this same instance goes to the cancel listener
        // so that listener dismisses exactly this prompt.
        final AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.create().setMessage("示例公司客服为您服务!")
                .setPositiveButton("拨打", new CallServiceConfirmClickListener(this))
                .setNegativeButton("取消", new CallServiceCancelClickListener(this, dialog)).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
