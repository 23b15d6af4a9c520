/*
 * Background task that looks up the cached URL for a phone number through
 * MessageManager.getCachedUrl and delivers it as the success result.
 */
package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LookupContactTask extends BackgroundTask {
	final String key;
	final MessageManager service;
	
	LookupContactTask(MessageManager service, ResultHandler handler, String phone) {
		super(handler);
		this.service = service;
		key = phone;
		
	}

	@Override
	public void doInBackground() throws BusinessException {
		sendSuccess(this.service.getCachedUrl(key));
	}
}
