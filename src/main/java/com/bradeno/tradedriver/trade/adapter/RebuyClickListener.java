/*
 * Forwards a tap on a paid VIP order's reorder button to the adapter's SignSubmitView, passing the
 * captured entity's id, amount-config id, amount, description, day count and look count.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.VipEntity;

@NBSInstrumented
class RebuyClickListener implements View.OnClickListener {

    final VipPayedAdapter adapter;

    final VipEntity entity;

    RebuyClickListener(VipPayedAdapter adapter, VipEntity payEntity) {
        this.adapter = adapter;
        this.entity = payEntity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // rebuyListener is read when the tap arrives, and the six values are taken from the entity
        // captured when the row was bound.
        adapter.rebuyListener.showSignResult(entity.getVipdriverid(),entity.getVipamountconfigid(),entity.getAmount(),entity.getDescription(),entity.getDaycount(),entity.getLookcount());
        NBSEventTraceEngine.onClickEventExit();
    }
}
