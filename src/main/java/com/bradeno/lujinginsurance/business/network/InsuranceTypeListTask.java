package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.InsuranceTypeInfo;

import java.util.List;

/**
 * Loads insurance types, taking no arguments, and posts the list as 1000 on callback.
 */
class InsuranceTypeListTask extends BackgroundTask {
	
	final InsuranceService service;

	final ResultHandler callback;

	InsuranceTypeListTask(InsuranceService service, ResultHandler worker,
			ResultHandler handler) {
		super(worker);
		this.service = service;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// If this throws, callback gets no 1000 message from this task.
		List<InsuranceTypeInfo> types = service.insuranceApi.getInsuranceTypes();
		callback.obtainMessage(1000, types).sendToTarget();
	}
}
