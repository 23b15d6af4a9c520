/*
 * Send-view listener for the login screen that stores the phone in phoneNumber before each
 * request. A changed phone shows the sending state and sends a phone code; a confirmed phone sends
 * a voice code.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.view.SmsSendView;

class SmsCodeCallback implements SmsSendView.SendListener {
  final PartyLoginActivity target;

  SmsCodeCallback(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onPhoneChanged(String phone) {
    target.phoneNumber = phone;
    target.smsSendView.showSendingState();
    target.sendPhoneCode(phone);
  }

  @Override
  public void onPhoneConfirmed(String phone) {
    target.phoneNumber = phone;
    target.sendVoiceCode(phone);
  }
}
