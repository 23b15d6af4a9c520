/*
 * Copies the agreement checkbox state into the activity's agreementChecked flag on every change,
 * whether it comes from a tap or from setChecked.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.widget.CompoundButton;

class FollowCarConfirmCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FollowCarConfirmActivity activity;

    FollowCarConfirmCheckedListener(FollowCarConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.agreementChecked = isChecked;
    }
}
