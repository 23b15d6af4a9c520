/*
 * Forwards a tap on one combo cell to the owning widget's listener, passing the combo that the
 * cell was built for, and wraps the forwarding in click-trace enter and exit calls.
 */
package com.bradeno.lbc.app.merchant.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;

@NBSInstrumented
class ComboItemClickListener implements View.OnClickListener{
	/**
	 * The widget is kept rather than its listener, so the listener is read at click time and one
	 * set after binding still gets the event.
	 */
	final MerchantComboWidget widget;
	final ComboDetailEntity combo;
	ComboItemClickListener(MerchantComboWidget widget, ComboDetailEntity combo)
	{
		this.widget = widget;
		this.combo = combo;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// With no listener set, the click is only traced.
		if(widget.listener != null)widget.listener.onComboClick(combo);
		NBSEventTraceEngine.onClickEventExit();
	}
}
