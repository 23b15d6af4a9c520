/*
 * When the spare phone field of PartyLinkAddActivity loses focus, checks the entered number and
 * shows a toast if it is not a valid mobile number.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

class PartyLinkAddFocusListener implements View.OnFocusChangeListener {

    final PartyLinkAddActivity activity;

    PartyLinkAddFocusListener(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String number = activity.spareVerifyView.getPhoneNumber();
        // An empty number is skipped, so leaving the field blank gives no warning.
        if (!TextUtils.isEmpty(number) && !AppUtil.isMobileNumber(number)) {
            activity.showToast(activity.getString(AppResources.StringRes.invalidPhoneNumber));
        }
    }
}
