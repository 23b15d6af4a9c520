/*
 * Click handler that stores RecommendedMerchantsActivity's current city as the chosen city with
 * two preference writes, then calls requestCity() on the activity.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;

@NBSInstrumented
class CityPickerSaveListener implements View.OnClickListener {

	private final RecommendedMerchantsActivity activity;

	CityPickerSaveListener(RecommendedMerchantsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// currentCity must already hold the picked city, because this listener only saves it.
		AppPrefs.putString("user_chosen_city", activity.currentCity);
		AppPrefs.setChosenCity(activity.currentCity);
		activity.requestCity();
		NBSEventTraceEngine.onClickEventExit();
	}

}
