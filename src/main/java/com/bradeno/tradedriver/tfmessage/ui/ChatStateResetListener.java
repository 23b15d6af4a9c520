/*
 * Clears the activity's callRequested flag once party info loading reports any status.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.square.common.cache.PartyInfoLoader;

class ChatStateResetListener extends PartyInfoLoader {
	final ChatActivity activity;

	ChatStateResetListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int status) {
		activity.callRequested = false;
	}
}
