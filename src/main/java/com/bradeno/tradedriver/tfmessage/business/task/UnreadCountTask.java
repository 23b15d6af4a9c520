/*
 * Background task that delivers the result of the service's getUnreadCount as its success result.
 */
package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class UnreadCountTask extends BackgroundTask {

	final MessageManager service;

	UnreadCountTask(MessageManager service, ResultHandler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public void doInBackground() throws BusinessException {
		sendSuccess(service.service.getUnreadCount());
	}
}
