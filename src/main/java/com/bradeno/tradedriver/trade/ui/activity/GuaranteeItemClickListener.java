/*
 * Handles a tap on a fee in GuaranteeFeeList. The adapter item at the tapped position is stored as
 * guaranteeEntity, returnResult sends it back, and the screen closes.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;

@NBSInstrumented
class GuaranteeItemClickListener implements AdapterView.OnItemClickListener {
    final GuaranteeFeeList list;

    GuaranteeItemClickListener(GuaranteeFeeList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Without an adapter the tap does nothing and the screen stays open.
        if (this.list.feeAdapter != null) {
            // The tapped item becomes guaranteeEntity before returnResult runs, and finish
            // comes last.
            this.list.guaranteeEntity = (GuaranteeEntity) this.list.feeAdapter.getItem(i);
            this.list.returnResult();
            this.list.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
