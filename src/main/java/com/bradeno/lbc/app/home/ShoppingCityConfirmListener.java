/*
 * Click handler that adopts the located city: it becomes currentCity, is saved twice to
 * preferences, is shown in the title bar, and is used to reload advertisements with the fixed
 * argument 16.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;

@NBSInstrumented
class ShoppingCityConfirmListener implements View.OnClickListener {

	private final ShoppingActivity activity;

	ShoppingCityConfirmListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// It is assigned first so every following step reads the new city.
		activity.currentCity = activity.locatedCity;
		AppPrefs.putString("user_chosen_city", activity.currentCity);
		AppPrefs.setChosenCity(activity.currentCity);
		activity.titleBar.setCityText(activity.currentCity);
		activity.loadAdvertisements(activity.currentCity, 16);
		NBSEventTraceEngine.onClickEventExit();
	}

}
