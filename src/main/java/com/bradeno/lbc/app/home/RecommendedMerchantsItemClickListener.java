/*
 * Handles taps on the recommended merchants list: maps the position to a merchant, sends a
 * tracking event with its code, and opens MerchantDetailActivity for it.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantCouponEntity;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class RecommendedMerchantsItemClickListener implements AdapterView.OnItemClickListener {

	private final RecommendedMerchantsActivity activity;

	RecommendedMerchantsItemClickListener(RecommendedMerchantsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// List headers take the first positions, so their count is subtracted to get an index into
		// merchants. For example, with 2 headers, position 2 is merchants[0]; header taps go
		// negative and are ignored.
		position -= activity.listView.getHeaderViewsCount();
		if (position >= 0 && position < activity.merchants.size()) {
			Map<String, String> data = new HashMap<>();
			data.put("merchantcode", ((MerchantCouponEntity) activity.merchants.get(position)).getMerchantcode());
			// Only the event id depends on isAdApp(); the payload always carries just the merchant
			// code.
			if (ApiConfig.isAdApp()) {
                activity.trackEvent(565, data);
            } else {
                activity.trackEvent(77, data);
            }
			MerchantCouponEntity entity = (MerchantCouponEntity) activity.merchants.get(position);
			Intent intent = new Intent(activity, MerchantDetailActivity.class);
			intent.putExtra("merchantCode", entity.getMerchantcode());
			intent.putExtra("entityId", entity.getMerchantid());
			activity.startActivity(intent);
		}
		NBSEventTraceEngine.onItemClickExit();
	}

}
