/*
 * Starts the account authentication flow from the select screen on click, passing the activity as
 * context, between the click trace engine's enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.common.bridge.PartyFacade;

@NBSInstrumented
class SelectVerifyClickListener implements android.view.View.OnClickListener
{
	final TradeSignedSelectActivity activity;
	SelectVerifyClickListener(TradeSignedSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 打开认证流程
       PartyFacade.openAuthFlow(activity);
		// The select screen stays open, since nothing here finishes it.
		NBSEventTraceEngine.onClickEventExit();
	}

}
