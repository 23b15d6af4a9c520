/*
 * Handles the continue button of DriverWaitLoadListFragment's finish-shipment confirmation dialog.
 * It carries the waybill chosen when the dialog was built and passes it to confirmFinish, which
 * starts the confirmWaybill request. Trace-engine enter and exit calls bracket the click.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class WaybillActionClickListener implements View.OnClickListener {
    final DriverWaitLoadListFragment outer;
    final WayBillInfo waybill;

    WaybillActionClickListener(final DriverWaitLoadListFragment outer, final WayBillInfo waybill) {
        this.outer = outer;
        this.waybill = waybill;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Goes straight to confirmWaybill; no second precheck is made.
        outer.confirmFinish(waybill);
        NBSEventTraceEngine.onClickEventExit();
    }
}
