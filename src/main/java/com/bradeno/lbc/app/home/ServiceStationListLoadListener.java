/*
 * Forwards a merchant's phone list from MerchantAdapter to
 * ServiceStationListActivity.showPhoneList unchanged, adding the fixed AuthConfig.authCode07
 * value.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.lbc.app.merchant.adapter.MerchantAdapter;

import java.util.List;

class ServiceStationListLoadListener implements MerchantAdapter.PhoneCallback {

	private final ServiceStationListActivity activity;

	ServiceStationListLoadListener(ServiceStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhonesSelected(List<String> phones) {
		activity.showPhoneList(phones, AuthConfig.authCode07);
	}

}
