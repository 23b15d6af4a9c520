package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;

/**
 * Singleton front for the goods insurance API. Each method builds one task, and that task's result
 * reaches the given callback.
 */
public class GoodsInsuranceService {

	/**
	 * Fully qualified because this class shares its simple name with the API type.
	 */
	com.bradeno.lujinginsurance.business.insurance.GoodsInsuranceService
			goodsInsuranceApi;

	private GoodsInsuranceService() {
		goodsInsuranceApi = new com.bradeno.lujinginsurance.business.insurance.GoodsInsuranceRemoteService();
	}

	/**
	 * Holder idiom: the instance is built on the first getInstance() call, and JVM class
	 * initialisation makes that thread-safe.
	 */
	private static class GoodsInsuranceServiceHolder {
		static GoodsInsuranceService instance = new GoodsInsuranceService();
	}

	public static GoodsInsuranceService getInstance() {
		return GoodsInsuranceServiceHolder.instance;
	}


	public void getInitInsuredInfo(String orderNo, ResultHandler callback) {
		// The same handler is passed as both worker and result callback. The task reference is
		// dropped, so callers cannot cancel or await it.
		new InsuredInfoTask(this, callback, orderNo, callback);
	}

	public void confirmPayment(String orderId, String payCallbackType,
			ResultHandler callback) {
		new GoodsEligibilityTask(this, callback, orderId, payCallbackType, callback);
	}
	

	public void getPremium(String goodsNo, String consumerNo,
			ResultHandler callback) {
		new GoodsPremiumTask(this, callback, goodsNo, consumerNo, callback);
	}

	public void getWaybillList(String goodsNo, int pageIndex, int pageSize,
			ResultHandler callback) {
		new GoodsWaybillListTask(this, callback, goodsNo, pageIndex, pageSize,
				callback);
	}

	public void cancelOrder(String orderNo, ResultHandler callback) {
		// Every method here returns void; results come back only as messages on the callback.
		new GoodsInsuredCheckTask(this, callback, orderNo, callback);
	}

	public void revokeInsurance(String orderNo, ResultHandler callback) {
		new GoodsUnpaidCheckTask(this, callback, orderNo, callback);
	}

	public void getOrderDetail(String orderNo, ResultHandler callback) {
		new GoodsOrderDetailTask(this, callback, orderNo, callback);
	}

	public void getInsuranceList(int pageIndex, int pageSize,
			ResultHandler callback) {
		new GoodsInsuranceListTask(this, callback, pageIndex, pageSize,
				callback);
	}

	public void submitInsurance(GoodsInsurancePara para, ResultHandler callback) {
		new GoodsInsuranceSubmitTask(this, callback, para, callback);
	}

	public void getPayUrl(String orderNo, ResultHandler callback) {
		new GoodsDescriptionTask(this, callback, orderNo, callback);
	}

}
