/*
 * Receives phone events from SmsSendView for ForgetPasswordActivity. Both events record the number
 * in phoneNumber first; onPhoneChanged then starts a voice code and onPhoneConfirmed starts an SMS
 * code.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.view.SmsSendView;

/**
 * 短信发送回调（处理语音和短信）
 */
class ForgetPasswordSmsCallback implements SmsSendView.SendListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordSmsCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String phone) {
        activity.phoneNumber = phone;
        // The view switches to its sending state before the request goes out.
        activity.smsSendView.showSendingState();
        activity.sendVoiceCode(phone);
    }

    @Override
    public void onPhoneConfirmed(String phone) {
        activity.phoneNumber = phone;
        activity.sendSmsCode(phone);
    }
}
