package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationRegistry;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.MessageHistory;

/**
 * Background job that sends one chat message to the peer of a conversation; the send reports to
 * the handler.
 */
class SendMessageTask extends BackgroundTask
{
	final int messageId;
	
	final boolean resend;
	
	final ChatMessage message;
	
	final MessageManager service;
	
	SendMessageTask(MessageManager service, ResultHandler handler, int id, ChatMessage message, boolean isResend)
	{
		super(handler);
		this.service = service;
		this.messageId = id;
		this.message = message;
		this.resend = isResend;
	}

	@Override
	public void doInBackground() throws BusinessException
	{
		// The message goes to the peer of the conversation with this id; the send reports its
		// outcome through this task.
		MessageHistory history = ConversationRegistry.getInstance().getHistoryAt(messageId);
		if (history == null) {
			sendFailure();
			return;
		}
		message.sendTo(history.getConversation().getUserId(), this);
	}

}
