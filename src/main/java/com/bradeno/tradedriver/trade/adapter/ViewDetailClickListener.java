/*
 * Calls actionListener.onConfirmReceipt with the bound waybill unless AppUtil.isDoubleClick()
 * returns true or no listener is set, inside the NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class ViewDetailClickListener implements android.view.View.OnClickListener {
	final WaybillAdapter adapter;
	final WayBillInfo waybill;

	ViewDetailClickListener(WaybillAdapter waybilladapter, WayBillInfo waybillinfo) {
		adapter = waybilladapter;
		waybill = waybillinfo;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (!AppUtil.isDoubleClick() && adapter.actionListener != null) {
			adapter.actionListener.onConfirmReceipt(waybill);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
