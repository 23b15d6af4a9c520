package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;

@NBSInstrumented
class RecommendedCityConfirmListener implements View.OnClickListener {

	private final RecommendedMerchantsActivity activity;

	RecommendedCityConfirmListener(RecommendedMerchantsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The located city becomes current before it is stored, so both preference writes,
		// requestCity() and the merchant request, from page 1, see the new value.
		activity.currentCity = activity.locatedCity;
		AppPrefs.putString("user_chosen_city", activity.currentCity);
		AppPrefs.setChosenCity(activity.currentCity);
		activity.requestCity();
		activity.pageIndex = 1;
		activity.requestMerchants();
		NBSEventTraceEngine.onClickEventExit();
	}

}
