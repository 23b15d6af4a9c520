/*
 * Forwards a tap on an unpaid VIP order's pay button to the adapter's HongbaoView with the order's
 * vipdriverid and amount.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.VipEntity;

@NBSInstrumented
class PayClickListener implements View.OnClickListener {

    final VipUnpaidAdapter adapter;

    final VipEntity entity;

    PayClickListener(VipUnpaidAdapter adapter, VipEntity payEntity) {
        this.adapter = adapter;
        this.entity = payEntity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both values come from the entity captured at bind time, so they match the row as it was
        // bound, even if the list has changed since.
        adapter.actionListener.showHongbaoResult(entity.getVipdriverid(),entity.getAmount());
        NBSEventTraceEngine.onClickEventExit();
    }
}
