/*
 * Closes the select screen on click, with the finish call wrapped between the click trace engine's
 * enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCloseListener implements android.view.View.OnClickListener
{
	final TradeSignedSelectActivity activity;
	SelectCloseListener(TradeSignedSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// No result is set before finishing, unlike the pay-confirm success path.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
