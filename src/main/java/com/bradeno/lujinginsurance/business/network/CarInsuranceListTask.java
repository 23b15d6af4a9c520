package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceListInfo;

import java.util.List;

/**
 * Loads one page of car insurance entries and posts the list as 1000 on callback.
 */
class CarInsuranceListTask extends BackgroundTask {
	
	final InsuranceService service;

	final int pageIndex;
	final int pageSize;
	final ResultHandler callback;

	CarInsuranceListTask(InsuranceService service, ResultHandler worker,
			int page, int size, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.pageIndex = page;
		this.pageSize = size;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// pageIndex and pageSize are passed unchecked; any range or starting-index rule belongs to
		// getCarInsuranceList.
		List<CarInsuranceListInfo> infoList = service.insuranceApi.getCarInsuranceOrderList(
				pageIndex, pageSize);
		callback.obtainMessage(1000, infoList).sendToTarget();
	}
}
