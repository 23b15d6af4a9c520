/*
 * Message action listener for BaseMessageAdapter whose four handlers have empty bodies, so resend,
 * copy, delete and revoke requests routed here change nothing.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

class ChatMsgCallbackAdapter implements BaseMessageAdapter.MessageActionListener {
	final BaseMessageAdapter owner;

	ChatMsgCallbackAdapter(BaseMessageAdapter base) {
		owner = base;
	}

	@Override
	public final void resendMessage(ChatMessage msg) {
	}

	@Override
	public final void copyMessage(ChatMessage msg) {
	}

	@Override
	public final void deleteMessage(ChatMessage msg) {
	}

	@Override
	public final void revokeMessage(ChatMessage msg) {
	}
}
