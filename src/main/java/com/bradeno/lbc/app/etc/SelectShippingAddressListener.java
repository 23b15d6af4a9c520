/*
 * Click listener that calls the held activity's openRoute with true, 32 and the
 * selectShippingAddress route. When addressInfoLayout is visible, it appends buildAddressJson as
 * the address query parameter; otherwise it sends the bare route. The call is wrapped in the NBS
 * trace enter/exit pair.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectShippingAddressListener implements View.OnClickListener {
	final EtcCreateTicketActivity activity;

	SelectShippingAddressListener(EtcCreateTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (activity.addressInfoLayout.getVisibility() == View.VISIBLE) {
			activity.openRoute(true, 32, "lujing://party/selectShippingAddress?address=" + activity.buildAddressJson());
		} else {
			activity.openRoute(true, 32, "lujing://party/selectShippingAddress");
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
