package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Loads the BaseMsg for one order number and posts it as 1000 on callback.
 */
class InsuranceMsgTask extends BackgroundTask {
	final InsuranceService service;

	final String orderNo;
	final ResultHandler callback;

	InsuranceMsgTask(InsuranceService service, ResultHandler worker,
			String order, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.orderNo = order;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// A thrown BusinessException skips the post below.
		BaseMsg baseMsg = service.insuranceApi.cancelCarInsuranceOrder(orderNo);
		callback.obtainMessage(1000, baseMsg).sendToTarget();
	}
}
