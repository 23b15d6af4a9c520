/*
 * Forwards a tap on an unpaid VIP order's cancel button to the adapter's HongbaoView, passing the
 * vipdriverid of the entity captured when the row was bound.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.VipEntity;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {

    final VipUnpaidAdapter adapter;

    final VipEntity entity;

    CancelClickListener(VipUnpaidAdapter adapter, VipEntity payEntity) {
        this.adapter = adapter;
        this.entity = payEntity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // actionListener is read when the tap arrives, not when the listener is built, so it must
        // be set by then.
        adapter.actionListener.showHongbaoError(entity.getVipdriverid());
        NBSEventTraceEngine.onClickEventExit();
    }
}
