/*
 * Background task that delivers CreditApi.getInstance().getPhone() as its success result, calling
 * CreditApi directly instead of the manager it holds.
 */
package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.CreditApi;

class TradeInfoTask extends BackgroundTask
{
	final MessageManager service;

	TradeInfoTask(MessageManager service, ResultHandler handler)
	{
		super(handler);
		this.service = service;
	}

	@Override
	public void doInBackground() throws BusinessException
	{
		sendSuccess(CreditApi.getInstance().getPhone());
	}
}
