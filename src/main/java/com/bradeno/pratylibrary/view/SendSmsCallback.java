/*
 * Result callback for a phone check started by SendSmsClickListener; a valid result dispatches the
 * phone change on the parent's view.
 */
package com.bradeno.pratylibrary.view;

class SendSmsCallback implements SmsSendView.VerifyCallback {
    private final String phone;
    private final SendSmsClickListener parent;

    SendSmsCallback(SendSmsClickListener sendSmsClickListener, String inputPhone) {
        this.parent = sendSmsClickListener;
        this.phone = inputPhone;
    }

    @Override
    public void onResult(String target, boolean isValid) {
        if (isValid) {
            // Uses the number captured at click time, not the target argument.
            parent.view.dispatchPhoneChanged(phone);
        }
    }
}
