/*
 * Runs on the UI thread with the permission answer. When the right is granted it opens the contact
 * picker for the conversation's phone details; otherwise it shows the auth error for the same
 * right.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class CallPhoneResultTask implements Runnable {
	final CallPhoneAuthListener caller;
	final AuthReponse response;

	CallPhoneResultTask(CallPhoneAuthListener callPhoneAuthListener,
			AuthReponse response) {
		caller = callPhoneAuthListener;
		this.response = response;
	}

	@Override
	public void run() {
		if (response.isSuccess()) {
			// Reaches the activity through the listener's CallPhoneCallback and passes the
			// activity's contactListener to receive the picker's outcome.
			TradeUtil.showContactPicker(caller.caller.activity,
					caller.cp.getPhoneBean(), caller.caller.activity.contactListener);
		} else {
			AuthErrorHandler.showError(caller.caller.activity, AuthConfig.authCode16,
					response);
		}
	}
}
