/*
 * Opens FirstPagePrizeActivity from the fragment's context when tapped, but ignores a double tap.
 * Both branches close the click trace opened on entry, so the instrumentation sees a matched
 * enter/exit pair either way.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.ui.activity.FirstPagePrizeActivity;

@NBSInstrumented
class PrizeClickListener implements View.OnClickListener {
    final AttentionFragment owner;

    PrizeClickListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            Intent intent = new Intent(owner.getContext(), FirstPagePrizeActivity.class);
            owner.startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
