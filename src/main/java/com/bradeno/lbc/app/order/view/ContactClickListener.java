/*
 * Click handler that forwards a tap to the owning merchant view's call action, wrapped in the
 * tracing engine's enter and exit calls so the event is recorded.
 */
package com.bradeno.lbc.app.order.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactClickListener implements View.OnClickListener {
	final  OrderMerchantView merchantView;

	ContactClickListener(OrderMerchantView merchantView) {
		this.merchantView = merchantView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		merchantView.callMerchant();
		NBSEventTraceEngine.onClickEventExit();
	}
}
