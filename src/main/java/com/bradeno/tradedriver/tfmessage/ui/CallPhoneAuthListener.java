/*
 * Receives the asynchronous call-permission answer and moves its handling onto the UI thread,
 * pairing the answer with the phone details from the conversation.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationCallPhone;

class CallPhoneAuthListener implements AuthResponseCallback {
	final CallPhoneCallback caller;
	final ConversationCallPhone cp;

	CallPhoneAuthListener(CallPhoneCallback callPhoneCallback,
			ConversationCallPhone cp) {
		caller = callPhoneCallback;
		this.cp = cp;
	}

	@Override
	public final void onAuthResponse(int code, AuthReponse response) {
		// The code is ignored, because CallPhoneResultTask reads only the response.
		caller.activity.runOnUiThread(new CallPhoneResultTask(this, response));
	}
}
