/*
 * Forwards a tap on the widget's "more" row to its listener, but only when the combo total
 * captured at bind time exceeds three.
 */
package com.bradeno.lbc.app.merchant.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ComboMoreClickListener implements View.OnClickListener {
	final MerchantComboWidget widget;
	final int count;
	ComboMoreClickListener(MerchantComboWidget widget, int count)
	{
		this.widget = widget;
		this.count = count;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// The same threshold bindCombos uses: a total of 3 makes the click do nothing, and 4
		// forwards it.
		if (count > 3) {
			if(widget.listener != null)widget.listener.onMoreClick();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
