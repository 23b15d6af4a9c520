package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInfo;

/**
 * Fetches car insurance info, taking no arguments, and posts it as 1000.
 */
class CarInsuranceInfoTask extends BackgroundTask {
	final InsuranceService service;

	final ResultHandler callback;

	CarInsuranceInfoTask(InsuranceService service, ResultHandler worker,
			ResultHandler handler) {
		super(worker);
		this.service = service;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// An exception here leaves callback without a message from this task.
		CarInsuranceInfo carInsuranceInfo = service.insuranceApi.getCarInsuranceInfo();
		callback.obtainMessage(1000, carInsuranceInfo).sendToTarget();
	}
}
