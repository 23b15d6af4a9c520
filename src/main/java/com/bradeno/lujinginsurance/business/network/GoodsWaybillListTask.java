package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsWaybillListInfo;

import java.util.List;

/**
 * Loads one page of waybills for a goods number and posts the list as 1000.
 */
class GoodsWaybillListTask extends BackgroundTask {
	final GoodsInsuranceService service;

	final String goodsNo;
	final int pageIndex;
	final int pageSize;
	final ResultHandler callback;

	GoodsWaybillListTask(GoodsInsuranceService service, ResultHandler worker,
			String goodsNoStr, int page, int size, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.goodsNo = goodsNoStr;
		this.pageIndex = page;
		this.pageSize = size;
		this.callback = handler;
	}

	@Override
	public void doInBackground() throws BusinessException {
		// Paging values pass through unchecked. pageIndex and pageSize are both int, so swapping
		// them still compiles.
		List<GoodsWaybillListInfo> wayBillList = service.goodsInsuranceApi
				.getWaybillList(goodsNo, pageIndex, pageSize);
		callback.obtainMessage(1000, wayBillList).sendToTarget();
	}
}
