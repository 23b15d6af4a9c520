/*
 * Click handler that opens the system settings screen (Settings.ACTION_SETTINGS), started from the
 * activity reached through a LocationReceiver.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingsOpenListener implements View.OnClickListener {

	private final RecommendedMerchantsActivity.LocationReceiver settingsHost;

	SettingsOpenListener(RecommendedMerchantsActivity.LocationReceiver settingsHost) {
		this.settingsHost = settingsHost;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The receiver's activity field must be non-null by the time of the click.
		settingsHost.activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		NBSEventTraceEngine.onClickEventExit();
	}

}
