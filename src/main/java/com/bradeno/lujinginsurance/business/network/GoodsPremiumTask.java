package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePremium;

/**
 * Calculates the premium for a goods and owner pair and posts it as 1000.
 */
class GoodsPremiumTask extends BackgroundTask {
	final GoodsInsuranceService service;

	final String goodsId;
	final String ownerId;
	final ResultHandler callback;

	GoodsPremiumTask(GoodsInsuranceService service, ResultHandler worker,
			String goods, String owner, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.goodsId = goods;
		this.ownerId = owner;
		this.callback = handler;
	}

	@Override
	public void doInBackground() throws BusinessException {
		// goodsId comes first, ownerId second. Both are Strings, so the compiler does not catch a
		// swap.
		GoodsInsurancePremium premium = service.goodsInsuranceApi
				.calculatePremium(goodsId, ownerId);
		callback.obtainMessage(1000, premium).sendToTarget();
	}
}
