package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Posts the boolean from confirmPayment as 1000 on callback.
 */
class GoodsEligibilityTask extends BackgroundTask {
	final GoodsInsuranceService service;

	final String goodsId;
	final String ownerId;
	final ResultHandler callback;

	GoodsEligibilityTask(GoodsInsuranceService service, ResultHandler worker,
			String goods, String owner, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.goodsId = goods;
		this.ownerId = owner;
		this.callback = handler;
	}

	@Override
	public void doInBackground() throws BusinessException {	
		boolean confirmed = service.goodsInsuranceApi.confirmPayment(goodsId,
				ownerId);
		// The boolean is boxed to Boolean in obj, so handlers must cast obj to Boolean.
		callback.obtainMessage(1000, confirmed).sendToTarget();
	}
}
