/*
 * Opens the detail screen of a tapped waybill by passing its trade id and number to
 * WayBillListFragment.openWayBillDetail. Whatever that screen returns, the list is refreshed.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class WayBillItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Repeated taps caught by the double-click guard return early, and the exit hook is still
        // called so it pairs with the enter call.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        WayBillInfo wayBillInfo = (WayBillInfo) wayBillListFragment.adapter.getItem(position);
        // If the adapter has no item at that position, nothing is opened.
        if (wayBillInfo != null) {
            wayBillListFragment.openWayBillDetail(wayBillInfo.getTradeid(), wayBillInfo.getTradenumber());
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    WayBillItemClickListener(WayBillListFragment wayBillListFragment) {
        this.wayBillListFragment = wayBillListFragment;
    }

    WayBillListFragment wayBillListFragment;

}
