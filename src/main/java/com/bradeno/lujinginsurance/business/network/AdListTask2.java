package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.AdInfo;

import java.util.List;

/**
 * Fetches the ad list for one city code and posts it as 1000 on callback.
 */
class AdListTask2 extends BackgroundTask {
	final InsuranceService service;

	final String cityCode;
	final ResultHandler callback;

	AdListTask2(InsuranceService service, ResultHandler worker, String code,
			ResultHandler handler) {
		super(worker);
		this.service = service;
		this.cityCode = code;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// A BusinessException propagates out before any message is posted.
		List<AdInfo> adList = service.insuranceApi.getAdsByBusinessCode(cityCode);
		callback.obtainMessage(1000, adList).sendToTarget();
	}
}
