/*
 * Confirms a successful payment: on click it returns an OK result with an empty intent and closes
 * the confirm screen, ignoring rapid repeat clicks.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class PayConfirmSuccessListener implements android.view.View.OnClickListener
{
	final TradeSignedPayConfirmActivity activity;
	PayConfirmSuccessListener(TradeSignedPayConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 防止快速点击
		if (AppUtil.isDoubleClick()) {
			// The early return must still close the trace entry opened above, so that enter and
			// exit stay paired.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// -1 is Activity.RESULT_OK, and the empty intent carries no extras.
		activity.setResult(-1, new Intent());
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
