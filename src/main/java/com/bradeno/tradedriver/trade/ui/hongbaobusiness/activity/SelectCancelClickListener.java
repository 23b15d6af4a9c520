/*
 * Handles the cancel button on the select screen by only recording the click with the trace
 * engine; it neither finishes the activity nor changes the selection.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCancelClickListener implements android.view.View.OnClickListener
{
	final TradeSignedSelectActivity activity;
	 SelectCancelClickListener(TradeSignedSelectActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// 取消按钮无额外操作
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}
}
