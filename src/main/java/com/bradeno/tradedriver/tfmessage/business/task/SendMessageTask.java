package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

/**
 * Background job that sends one chat message through the manager's service and hands the service's
 * result to the handler as the success payload.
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
		// The resend flag is passed through unchanged to the service.
		sendSuccess(service.service.fetchMessage(messageId , message, resend));
	}

}
