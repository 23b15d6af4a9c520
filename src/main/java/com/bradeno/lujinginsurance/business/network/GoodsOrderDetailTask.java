package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceOrderDetail;

/**
 * Loads the detail of one goods insurance order and posts it as 1000.
 */
class GoodsOrderDetailTask extends BackgroundTask {

	final GoodsInsuranceService service;

	final String orderNo;
	final ResultHandler callback;

	GoodsOrderDetailTask(GoodsInsuranceService service, ResultHandler worker,
			String orderNoStr, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.orderNo = orderNoStr;
		this.callback = handler;
	}

	@Override
	public void doInBackground() throws BusinessException {
		// orderNo is forwarded unchecked; handling of null or unknown numbers belongs to
		// getOrderDetail.
		GoodsInsuranceOrderDetail orderDetail = service.goodsInsuranceApi.getOrderDetail(orderNo);
		callback.obtainMessage(1000, orderDetail).sendToTarget();
	}
}
