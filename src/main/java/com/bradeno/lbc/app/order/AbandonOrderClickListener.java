/*
 * Asks the user, through GoodsOrderResultActivity's showDialog, whether to abandon the purchase.
 * Confirming hands control to ConfirmAbandonOrderClickListener, which reaches the activity through
 * this listener's activity field.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.DeviceUtils;

@NBSInstrumented
class AbandonOrderClickListener implements View.OnClickListener {
    final GoodsOrderResultActivity activity;

    AbandonOrderClickListener(GoodsOrderResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap that DeviceUtils reports as rapid is dropped with no dialog. Both branches still
        // close the trace opened above.
        if (DeviceUtils.isRapidClick()) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            activity.showDialog("", "放弃购买此件商品？", "确定", new ConfirmAbandonOrderClickListener(this), "我再想想", null);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
