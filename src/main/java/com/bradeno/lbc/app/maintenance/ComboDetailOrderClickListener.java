/*
 * Opens ConfirmOrderActivity when the order button is tapped. It passes the activity's combo and
 * merchant as serializable extras under the keys ConfirmOrderActivity reads. The launch goes
 * through the base activity's startActivityWithAuth with AuthConfig.authCode05 and two flags, not
 * a plain startActivity.
 */
package com.bradeno.lbc.app.maintenance;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.lbc.http.ApiConfig;

@NBSInstrumented
class ComboDetailOrderClickListener implements View.OnClickListener {
	final ComboDetailActivity activity;

	ComboDetailOrderClickListener(ComboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (ApiConfig.isAdApp()) {
			// Event 644 is tracked, with no parameters, only when ApiConfig.isAdApp() is true.
			activity.trackEvent(644, (Map) null);
		}
		Intent intent = new Intent(activity, ConfirmOrderActivity.class);
		intent.putExtra("comboDetailEntity", activity.combo);
		intent.putExtra("merchantEntity", activity.merchant);
		activity.startActivityWithAuth(intent, AuthConfig.authCode05, false, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
