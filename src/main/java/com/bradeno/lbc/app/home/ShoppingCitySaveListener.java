/*
 * Click handler that saves ShoppingActivity's currentCity as the chosen city and shows it in the
 * title bar. Unlike ShoppingCityConfirmListener, it does not reload advertisements.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;

@NBSInstrumented
class ShoppingCitySaveListener implements View.OnClickListener {

	private final ShoppingActivity activity;

	ShoppingCitySaveListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// currentCity must already hold the user's choice.
		AppPrefs.putString("user_chosen_city", activity.currentCity);
		AppPrefs.setChosenCity(activity.currentCity);
		activity.titleBar.setCityText(activity.currentCity);
		NBSEventTraceEngine.onClickEventExit();
	}

}
