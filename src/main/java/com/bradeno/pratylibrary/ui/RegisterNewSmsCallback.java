/*
 * Passes SmsSendView events to RegisterNewActivity. A phone change shows the sending state and
 * requests a code, and a confirm registers with a photo. Both store the number in mobileNumber
 * first.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.view.SmsSendView;

class RegisterNewSmsCallback implements SmsSendView.SendListener {

    final RegisterNewActivity activity;

    RegisterNewSmsCallback(RegisterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String phoneNumber) {
        activity.mobileNumber = phoneNumber;
        activity.smsSendView.showSendingState();
        activity.registerByCode(phoneNumber);
    }

    @Override
    public void onPhoneConfirmed(String phoneNumber) {
        activity.mobileNumber = phoneNumber;
        activity.registerWithPhoto(phoneNumber);
    }
}
