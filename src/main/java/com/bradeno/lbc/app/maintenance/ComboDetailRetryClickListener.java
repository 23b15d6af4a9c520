/*
 * Retry handler for the combo detail screen. It first hides the empty view so the old error
 * disappears, then calls loadComboDetail, which shows loading and re-sends the same combo request.
 */
package com.bradeno.lbc.app.maintenance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ComboDetailRetryClickListener implements View.OnClickListener {
	final ComboDetailActivity activity;

	ComboDetailRetryClickListener(ComboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.emptyView.setVisibility(View.GONE);
		activity.loadComboDetail();
		NBSEventTraceEngine.onClickEventExit();
	}
}
