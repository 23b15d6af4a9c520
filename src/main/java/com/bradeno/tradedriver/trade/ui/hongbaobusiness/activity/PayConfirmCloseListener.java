/*
 * Finishes the pay-confirm screen on click without setting a result, between the click trace
 * engine's enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayConfirmCloseListener implements android.view.View.OnClickListener
{
	final TradeSignedPayConfirmActivity activity;
	PayConfirmCloseListener(TradeSignedPayConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Because no setResult is called, a caller that started this screen for a result receives
		// the default canceled code.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
