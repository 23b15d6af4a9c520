/*
 * Handles the choice of no guarantee in GuaranteeFeeList. It builds a GuaranteeEntity with id
 * "undefined", a fixed money label and an empty description, returns it through returnResult and
 * closes the screen.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;

@NBSInstrumented
class GuaranteeNoneClickListener implements View.OnClickListener {
    final GuaranteeFeeList list;

    GuaranteeNoneClickListener(GuaranteeFeeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.list.guaranteeEntity = new GuaranteeEntity();
        this.list.guaranteeEntity.setGuaranteeId("undefined");
        this.list.guaranteeEntity.setGuaranteemoney("都未选中");
        this.list.guaranteeEntity.setGuaranteeDesc("");
        // All three fields are set before returnResult reads guaranteeEntity, and finish runs only
        // after the result is handed back.
        this.list.returnResult();
        this.list.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
