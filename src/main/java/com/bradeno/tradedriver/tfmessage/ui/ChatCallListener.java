/*
 * Contact-flow listener for the chat screen. A loaded contact sets the call target, and a sent
 * message opens the call screen; loading changes and sent requests are ignored.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Intent;

import com.bradeno.tradedriver.contact.callback.ContactListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;

class ChatCallListener implements ContactListener{
	final ChatActivity activity;

	ChatCallListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingChanged(boolean loading) {
	}

	@Override
	public final void onContactLoaded(int result, String mobilephone, String householdphone, String partyid, String operatorid, String fromreal) {
		// Passes the party id as the target, not either of the phone numbers.
		CallRecordManager.getInstance().setTargetMobile(partyid);
	}

	@Override
	public final void onRequestSent(String partyid, String topartyid, String tooperatorid, String name, String tomobilephone) {
	}

	@Override
	public final void onMessageSent(String partyid, String topartyid, String tooperatorid, String name) {
		Intent in = new Intent();
		in.putExtra("callee", partyid);
		in.putExtra("topartyid", topartyid);
		in.putExtra("tooperatorid", tooperatorid);
		in.putExtra("name", name);
		in.setClass(activity, CallActivity.class);
		// Request code 7 identifies this launch when the result comes back to ChatActivity.
		activity.startActivityForResult(in,7);
	}	
}
