/*
 * Completes a chat send. A returned message replaces the sent one in the adapter, a null result
 * only redraws the list, and failures are ignored.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

class ChatSendCallback extends ResultHandler {
	final ChatActivity activity;
	final ChatMessage message;

	ChatSendCallback(ChatActivity activity, Object caller, ChatMessage message) {
		super(caller);
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onSuccess(Object result) {
		if (result != null) {
			ChatMessage msg = (ChatMessage) result;
			// The result is cast to ChatMessage, so any other type throws ClassCastException.
			activity.chatAdapter.replaceItem(msg, message);
		} else {
			activity.chatAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onFailure(int status, String msg) {
	}
}
