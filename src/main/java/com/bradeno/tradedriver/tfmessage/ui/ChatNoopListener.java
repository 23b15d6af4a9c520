/*
 * Party info loader for the chat screen whose result handler ignores the status it receives.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.square.common.cache.PartyInfoLoader;

class ChatNoopListener extends PartyInfoLoader {
	final ChatActivity activity;

	ChatNoopListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int status) {
	}
}
