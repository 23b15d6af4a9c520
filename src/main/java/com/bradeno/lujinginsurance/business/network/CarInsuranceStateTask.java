package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceStateInfo;

/**
 * Queries insurance state for a plate and frame number and posts the result as 1000.
 */
class CarInsuranceStateTask extends BackgroundTask {
	final InsuranceService service;

	final String carNo;
	final String frameNo;
	final ResultHandler callback;

	CarInsuranceStateTask(InsuranceService service, ResultHandler worker,
			String carNoStr, String frameNoStr, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.carNo = carNoStr;
		this.frameNo = frameNoStr;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// carNo comes first, frameNo second. Both are Strings, so swapping them still compiles.
		CarInsuranceStateInfo stateInfo = service.insuranceApi.getCarInsuranceState(
				carNo, frameNo);
		callback.obtainMessage(1000, stateInfo).sendToTarget();
	}
}
