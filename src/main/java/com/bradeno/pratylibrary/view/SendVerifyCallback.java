/*
 * Result callback for a phone check started by SendVerifyClickListener; a valid result makes the
 * parent's view request an SMS code.
 */
package com.bradeno.pratylibrary.view;

class SendVerifyCallback implements SmsSendView.VerifyCallback {
    private final String phone;
    private final SendVerifyClickListener parent;

    SendVerifyCallback(SendVerifyClickListener sendVerifyClickListener, String phone) {
        this.parent = sendVerifyClickListener;
        this.phone = phone;
    }

    @Override
    public void onResult(String inputPhone, boolean isValid) {
        if (isValid) {
            // Uses the phone captured at click time; the inputPhone argument is not read.
            parent.view.requestSmsCode(phone);
        }
    }
}
