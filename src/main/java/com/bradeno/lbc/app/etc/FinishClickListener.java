/*
 * Click listener that closes the held EtcCreateTicketActivity by calling finish. The call sits
 * between the NBSEventTraceEngine enter and exit calls, so the click is traced for its whole
 * duration.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
	final EtcCreateTicketActivity activity;

	FinishClickListener(EtcCreateTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
