/*
 * Click handler that calls ShoppingActivity.openCityChooser() between the NBS trace calls; it
 * starts no reload itself.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShoppingRefreshClickListener implements View.OnClickListener {

	private final ShoppingActivity activity;

	ShoppingRefreshClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.openCityChooser();
		NBSEventTraceEngine.onClickEventExit();
	}

}
