package com.bradeno.pratylibrary.iview;

/**
 * View of the change-phone verification (MobileVerifier): the account's mobile number when it was
 * asked for, and the result of checking the code sent to it.
 */
public interface SmsCodeView extends ProgressView {
    void onNewPhoneAccepted(String phoneNumber);

    void onVerifySuccess(String message);

    void onVerifyFailed(int retry, int code, String message);

    void showError(int retry, int code, String message);
}
