/*
 * Click handler that opens OrderListActivity from ShoppingActivity, between the NBS trace enter
 * and exit calls. No city or other activity state is passed along.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.order.OrderListActivity;

@NBSInstrumented
class ShoppingOrderClickListener implements View.OnClickListener {

	private final ShoppingActivity activity;

	ShoppingOrderClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent intent = new Intent(activity, OrderListActivity.class);
		activity.startActivity(intent);
		NBSEventTraceEngine.onClickEventExit();
	}

}
