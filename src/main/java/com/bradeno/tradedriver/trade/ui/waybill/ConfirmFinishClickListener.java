/*
 * Positive-button handler for the finish-shipment confirm dialog. It keeps the fragment and
 * waybill given at construction and, on click, hands that waybill to
 * WayBillListFragment.updateWayBillStatus, which shows a progress dialog and sends the confirm
 * request.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class ConfirmFinishClickListener implements View.OnClickListener {

    ConfirmFinishClickListener(WayBillListFragment wayBillListFragment,
                               WayBillInfo wayBillInfo) {
        this.wayBillListFragment = wayBillListFragment;
        this.waybillInfo = wayBillInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        wayBillListFragment.updateWayBillStatus(waybillInfo);
        NBSEventTraceEngine.onClickEventExit();
    }

    WayBillListFragment wayBillListFragment;

    WayBillInfo waybillInfo;
}
