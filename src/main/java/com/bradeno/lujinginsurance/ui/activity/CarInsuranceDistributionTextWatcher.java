/*
 * Enables the submit button only while the consignee name and phone are non-empty and the address
 * has at least 11 characters, and recolors it to match. afterTextChanged re-checks all three
 * fields on every edit, so one watcher instance can be attached to each of them.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.lujinginsurance.R2;

/**
 * 输入框监听
 */
class CarInsuranceDistributionTextWatcher implements TextWatcher {
    final CarInsuranceDistributionActivity activity;

    CarInsuranceDistributionTextWatcher(CarInsuranceDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields are read, not only the edited one. For example, a 10-character address
        // keeps the button disabled even when the name and phone are filled.
        if (activity.consigneeNameEdit.getText().length() > 0
                && activity.consigneePhoneEdit.getText().length() > 0
                && activity.consigneeAddressEdit.getText().length() >= 11) {
            activity.submitButton.setBackgroundColor(activity.getResources().getColor(R2.Color2.enabledButton));
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setBackgroundColor(activity.getResources().getColor(R2.Color2.disabledButton));
            activity.submitButton.setEnabled(false);
        }
    }
}
