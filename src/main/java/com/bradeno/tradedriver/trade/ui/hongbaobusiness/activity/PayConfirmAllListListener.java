/*
 * On click, leaves the pay-confirm screen for the full signed list: it starts the list activity,
 * then finishes the confirm screen, all between trace enter and exit.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayConfirmAllListListener implements android.view.View.OnClickListener
{
	final TradeSignedPayConfirmActivity activity;
	 PayConfirmAllListListener(TradeSignedPayConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent intent = new Intent(activity, TradeSignedAllListActivity.class);
		// CLEAR_TOP reuses a list activity already in the task and removes the screens above it,
		// rather than stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
