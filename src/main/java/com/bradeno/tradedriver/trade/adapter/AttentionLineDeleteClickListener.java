/*
 * Handles a click on a followed route's delete block by passing the route's attention line id and
 * row position to the adapter's CountCallback.onCount, between the NBSEventTraceEngine enter and
 * exit calls. The adapter's listener is read without a null check, so the adapter must have been
 * given a CountCallback.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

@NBSInstrumented
class AttentionLineDeleteClickListener implements android.view.View.OnClickListener {
    final AttentionLineAdapter adapter;
    final int position;
    final GoodsAttentionLineInfo goodsAttentionLineInfo;

    AttentionLineDeleteClickListener(AttentionLineAdapter attentionlineadapter, GoodsAttentionLineInfo goodsattentionlineinfo, int i) {
        adapter = attentionlineadapter;
        goodsAttentionLineInfo = goodsattentionlineinfo;
        position = i;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        adapter.listener.onCount(goodsAttentionLineInfo.getAttentionlineid(), position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
