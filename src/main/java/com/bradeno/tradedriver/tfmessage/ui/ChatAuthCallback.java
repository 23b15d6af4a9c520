package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.trade.callback.ActionCallback;

class ChatAuthCallback implements ActionCallback {
	final ChatActivity activity;

	ChatAuthCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		// Opens the certification main page, with the chat activity as context.
		PartyFacade.openCertInfoMain(activity);
	}
}
