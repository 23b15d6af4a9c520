/*
 * Passes the phone numbers chosen in the merchant adapter on to the list screen's showPhoneDialog,
 * together with AuthConfig.authCode07.
 */
package com.bradeno.lbc.app.merchant;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.lbc.app.merchant.adapter.MerchantAdapter;

import java.util.List;

class PhoneNumbersListener implements MerchantAdapter.PhoneCallback {

    final GoodsBelongMerchantListActivity activity;

    PhoneNumbersListener(GoodsBelongMerchantListActivity param) {
        this.activity = param;
    }

    @Override
    public void onPhonesSelected(List<String> phones) {
        activity.showPhoneDialog(phones, AuthConfig.authCode07);
    }
}
