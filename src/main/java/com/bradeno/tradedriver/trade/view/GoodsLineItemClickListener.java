/*
 * Handles a tap on an item in an AttentionLinePopup list. It passes the tapped
 * GoodsAttentionLineInfo to the Callback and then closes the popup. The trace engine's enter and
 * exit hooks wrap every path.
 */
package com.bradeno.tradedriver.trade.view;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

import java.util.List;

/**
 * Per-item click listener for the attention line popup.
 */
@NBSInstrumented
class GoodsLineItemClickListener implements AdapterView.OnItemClickListener {

    final AttentionLinePopup popup;
    final List items;
    final AttentionLinePopup.Callback listener;

    GoodsLineItemClickListener(AttentionLinePopup popup, List items, AttentionLinePopup.Callback listener) {
        this.popup = popup;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The enter hook runs before the early empty-list branch, and the exit hook runs after
        // both branches, so each click is traced as one matched pair.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        // With a null or empty list the popup stays open, because dismiss is only reached in the
        // else branch.
        if (items == null || items.size() == 0) {
            // Empty list, do nothing
        } else {
            GoodsAttentionLineInfo info = (GoodsAttentionLineInfo) items.get(position);
            if (listener != null && info != null) {
                listener.onSelected(info);
            }
            // The popup closes even when the callback is null or the item is null, so any tap on a
            // populated list ends the popup.
            popup.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
