package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Backs cancelOrder(). The boolean comes from the API's cancelOrder on the given number.
 */
class GoodsInsuredCheckTask extends BackgroundTask {
	final GoodsInsuranceService service;

	final String orderNo;
	final ResultHandler callback;

	GoodsInsuredCheckTask(GoodsInsuranceService service, ResultHandler worker,
			String waybillNo, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.orderNo = waybillNo;
		this.callback = handler;
	}

	@Override
	public void doInBackground() throws BusinessException {
		boolean cancelled = service.goodsInsuranceApi.cancelOrder(orderNo);
		// Posted under 1000 as a boxed Boolean.
		callback.obtainMessage(1000, cancelled).sendToTarget();
	}
}
