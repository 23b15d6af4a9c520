package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;

/**
 * Loads initial insured info for one ID and posts it as 1000 on callback.
 */
class InsuredInfoTask extends BackgroundTask {
	final GoodsInsuranceService service;

	final String insuredId;
	final ResultHandler callback;

	InsuredInfoTask(GoodsInsuranceService service, ResultHandler worker,
			String insuredIdStr, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.insuredId = insuredIdStr;
		this.callback = handler;
	}

	@Override
	public void doInBackground() throws BusinessException {

		// getInitInsuredInfo passes an order number in as insuredId.
		InintInsuredInfo initInsuredInfo = service.goodsInsuranceApi
				.initInsuredInfo(insuredId);
		callback.obtainMessage(1000, initInsuredInfo).sendToTarget();
	}
}
