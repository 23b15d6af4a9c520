/*
 * Applies a phone-modify result to AccountManageActivity, changing its views directly without
 * switching threads.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class AccountManageCallback implements TFPartyClient.BindPhoneListener {

    final AccountManageActivity activity;

    AccountManageCallback(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModifyResult(String phone, boolean success) {
        // Success sets both the phoneNumber field and phoneItem, so the two stay equal; failure
        // leaves both unchanged.
        if (success) {
            activity.phoneNumber = phone;
            activity.phoneItem.setValue(phone);
        } else {
            activity.showToast("修改失败，请稍后重试");
        }
    }
}
