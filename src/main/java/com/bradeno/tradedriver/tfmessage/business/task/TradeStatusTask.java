package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.CreditApi;

/**
 * Delivers the return value of CreditApi isCertified(true) as its result, without going through the
 * manager's service.
 */
class TradeStatusTask extends BackgroundTask
{
	final MessageManager service;

	TradeStatusTask(MessageManager service, ResultHandler handler)
	{
		super(handler);
		this.service = service;
	}

	@Override
	public void doInBackground() throws BusinessException
	{
		sendSuccess(CreditApi.getInstance().isCertified(true));
	}
}
