/*
 * Opens the waybill detail screen when a row in DriverWaitLoadListFragment's list is tapped,
 * passing the row's trade id and trade number to openDetail. Rapid repeat taps are dropped by
 * AppUtil.isFastDoubleClick. The trace-engine enter and exit calls bracket the whole handler, so
 * the exit call runs whether or not the tap is acted on.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class DriverItemClickListener implements AdapterView.OnItemClickListener {
    final DriverWaitLoadListFragment outer;

    DriverItemClickListener(final DriverWaitLoadListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (!AppUtil.isFastDoubleClick()) {
            WayBillInfo wayBillInfo = (WayBillInfo) outer.adapter.getItem(position);
            // A row with no item is ignored and no detail screen opens.
            if (wayBillInfo != null) {
                outer.openDetail(wayBillInfo.getTradeid(), wayBillInfo.getTradenumber());
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
