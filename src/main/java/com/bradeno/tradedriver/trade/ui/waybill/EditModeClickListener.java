/*
 * Click handler that calls AttentionLineAdapter.setEditMode(false) and sets refreshKey to "1". It
 * leaves deleteFooterView as the only footer it manages, turns off long-press, routes row taps to
 * EditModeItemClickListener and then redraws the list.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.adapter.AttentionLineAdapter;

@NBSInstrumented
class EditModeClickListener implements View.OnClickListener {
    final AttentionFragment owner;

    EditModeClickListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AttentionLineAdapter.setEditMode(false);
        owner.refreshKey = "1";
        // Both footers are removed first, so adding deleteFooterView cannot leave it on the list
        // twice.
        owner.goodsListView.removeFooterView(owner.deleteFooterView);
        owner.goodsListView.removeFooterView(owner.addFooterView);
        owner.goodsListView.addFooterView(owner.deleteFooterView);
        owner.goodsListView.setOnItemLongClickListener(null);
        // The new listener holds this instance and reaches the fragment through its owner field.
        owner.goodsListView.setOnItemClickListener(new EditModeItemClickListener(this));
        owner.attentionAdapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
