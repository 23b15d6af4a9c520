/*
 * When the search box is clicked, this logs a "searchHistoryItem" event and then opens
 * AddressSerachActivity for a result. The activity's addressConfig is passed along as the "cfg"
 * extra.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressEndSearchClickListener implements View.OnClickListener {

	AddressEndSearchClickListener(
			AddressEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onEvent("searchHistoryItem", "搜索框点击");
		Intent intent = new Intent(activity, AddressSerachActivity.class);
		intent.putExtra("cfg", activity.addressConfig);
		// The search screen's result comes back to this activity under request code 1.
		activity.startActivityForResult(intent, 1);
		NBSEventTraceEngine.onClickEventExit();
	}

	final AddressEndActivity activity;
}
