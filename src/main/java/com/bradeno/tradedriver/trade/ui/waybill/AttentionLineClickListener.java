/*
 * Click handler bound to one row of the attention-line popup. When clicked, it uses the position
 * fixed at construction to fetch that row's GoodsAttentionLineInfo from the fragment's adapter,
 * passes its line id and the position to onCount, then dismisses the popup.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

@NBSInstrumented
class AttentionLineClickListener implements View.OnClickListener {
    final AttentionFragment owner;
    /**
     * Index into attentionAdapter, not checked against the adapter's current count when the click
     * arrives.
     */
    final int position;

    AttentionLineClickListener(AttentionFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final GoodsAttentionLineInfo item = (GoodsAttentionLineInfo) owner.attentionAdapter.getItem(position);
        owner.onCount(item.getAttentionlineid(), position);
        owner.popupWindow.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
