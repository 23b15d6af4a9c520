/*
 * Background task that delivers the service's unread order count as its success result; an
 * exception from the query skips the report.
 */
package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class TotalCountTask extends BackgroundTask {

	final MessageManager service;

	TotalCountTask(MessageManager service, ResultHandler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public void doInBackground() throws BusinessException {
		sendSuccess(service.service.getUnreadOrderCount());
	}
}
