/*
 * Handles the "clear selection" button of the voucher list. It sets the activity's position to -1
 * and finishes with a placeholder VoucherEntity. The placeholder's only set field is its name,
 * which holds a fixed label.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;

/** Consume bill "clear selection" button click listener */
@NBSInstrumented
class ConsumeBillClearSelectionListener implements View.OnClickListener {

    private final ConsumeBillList activity;

    ConsumeBillClearSelectionListener(ConsumeBillList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // -1 lies outside every list index. The same value is stored on the activity and passed to
        // finishWithVoucher.
        activity.position = -1;
        VoucherEntity voucherEntity = new VoucherEntity();
        voucherEntity.setVoucherName("都未选中");
        activity.finishWithVoucher(activity.position, voucherEntity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
