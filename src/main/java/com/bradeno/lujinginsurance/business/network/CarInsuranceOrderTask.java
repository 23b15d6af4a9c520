package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;

/**
 * Loads one car insurance order by number and posts it as 1000 on callback.
 */
class CarInsuranceOrderTask extends BackgroundTask {
	final InsuranceService service;

	final String orderNo;
	final ResultHandler callback;

	CarInsuranceOrderTask(InsuranceService service, ResultHandler worker,
			String order, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.orderNo = order;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// orderNo is passed as given; a null or unknown number is left to the API.
		CarInsuranceOrderInfo order = service.insuranceApi.getCarInsuranceOrderDetail(orderNo);
		callback.obtainMessage(1000, order).sendToTarget();
	}
}
