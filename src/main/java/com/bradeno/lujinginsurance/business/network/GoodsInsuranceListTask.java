package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceInfo;

import java.util.List;

/**
 * Loads one page of goods insurance entries and posts the list as 1000 on callback.
 */
class GoodsInsuranceListTask extends BackgroundTask {

	final GoodsInsuranceService service;

	final int pageIndex;
	final int pageSize;
	final ResultHandler callback;

	GoodsInsuranceListTask(GoodsInsuranceService service, ResultHandler worker,
			int page, int size, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.pageIndex = page;
		this.pageSize = size;
		this.callback = handler;
	}

	@Override
	public void doInBackground() throws BusinessException {
		// Page values are forwarded unchanged; whether paging starts at 0 or 1 is decided by
		// getInsuranceList.
		List<GoodsInsuranceInfo> insuranceList = service.goodsInsuranceApi
				.getInsuranceList(pageIndex, pageSize);
		callback.obtainMessage(1000, insuranceList).sendToTarget();
	}
}
