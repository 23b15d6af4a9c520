/*
 * Background task that asks the manager's service for the call phone matching a trade id and a
 * phone, and delivers what fetchCallPhone returns as the success result.
 */
package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QueryPairTask extends BackgroundTask {
	final String tradeId;
	
	final String phone;
	
	final MessageManager service;
	
	QueryPairTask(MessageManager service, ResultHandler handler, String tradeId, String phone) {
		super(handler);
		this.service = service;
		this.tradeId = tradeId;
		this.phone = phone;
		
	}

	@Override
	public void doInBackground() throws BusinessException {
		sendSuccess(service.service.fetchCallPhone(tradeId, phone));
	}
}
