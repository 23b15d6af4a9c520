package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;

/**
 * Singleton front for the second insurance API. Method names do not match the task names, so check
 * which task a method builds before changing its callers.
 */
public class InsuranceService2 {

	/**
	 * Fully qualified because the API type shares this class's simple name.
	 */
	com.bradeno.lujinginsurance.business.insurance.InsuranceService2 insuranceApi;

	private InsuranceService2() {
		insuranceApi = new com.bradeno.lujinginsurance.business.insurance.InsuranceServiceImpl2();
	}

	/**
	 * Holder idiom: the instance is created lazily and thread-safely on the first getInstance()
	 * call, through JVM class initialisation.
	 */
	private static class InsuranceServiceHolder {
		static InsuranceService2 instance = new InsuranceService2();
	}

	public static InsuranceService2 getInstance() {
		return InsuranceServiceHolder.instance;
	}

	/**
	 * Each async method passes the callback as both worker and result handler and drops the task
	 * reference.
	 */
	public void fetchWaybills(ResultHandler callback) {
		new WayBillListTask(this, callback, callback);
	}

	public void fetchMoreWaybills(ResultHandler callback) {
		new WayBillListQueryTask(this, callback, callback);
	}

	public void fetchGoodsTypes(String code, ResultHandler callback) {
		new GoodsTypeListTask(this, callback, code, callback);
	}

	public void clearInsuranceCache(String phone, ResultHandler callback) {
		new DeleteByKeyTask(this, callback, phone, callback);
	}

	public void saveInsurance(String driverId, InsuranceInfo info,
			ResultHandler callback) {
		new InsuranceInfoUpdateTask(this, callback, driverId, info, callback);
	}

	public void fetchAdInfo(ResultHandler callback) {
		new AdInfoMsgTask(this, callback, callback);
	}

	/**
	 * Unlike the other methods, this calls the API directly on the caller's thread and returns the
	 * result, blocking for as long as the call takes.
	 */
	public InsuranceInfo getInsurance(String insuranceId) {
		return insuranceApi.getInsurance(insuranceId);
	}

	public void fetchInsuranceList(int insuranceType, ResultHandler callback) {
		new InsuranceListByTypeTask(this, callback, insuranceType, callback);
	}

	public void fetchMoreInsurances(ResultHandler callback) {
		new InsuranceListTask(this, callback, callback);
	}

	public void fetchRiskInfo(String goodsId, ResultHandler callback) {
		new RiskInfoByIdTask(this, callback, goodsId, callback);
	}

	public void fetchInsurancePremium(String orderId, String driverId,
			ResultHandler callback) {
		new RiskInfoQueryTask(this, callback, orderId, driverId, callback);
	}

	public void submitInsurance(InsuranceInfo info, ResultHandler callback) {
		new InsuranceInfoQueryTask(this, callback, info, callback);
	}

	public void queryInsuranceStatus(String orderId, ResultHandler callback) {
		new InsurancePayStatusTask(this, callback, orderId, callback);
	}

	public void updateInsurance(String orderId, String driverId,String loginName,
			ResultHandler callback) {
		// Three Strings in the order orderId, driverId, loginName; a swap compiles silently.
		new ThreeArgMsgTask(this, callback, orderId, driverId,loginName, callback);
	}

	public void fetchCargoBills(ResultHandler callback) {
		new CargoBillListTask(this, callback, callback);
	}

	public void fetchMoreCargoBills(ResultHandler callback) {
		new CargoBillGroupTask(this, callback, callback);
	}

	public void fetchWaybillNumber(ResultHandler callback) {
		new StringQueryTask(this, callback, callback);
	}

	public void fetchFollowCarPersons(ResultHandler callback) {
		new FollowCarPersonListTask(this, callback, callback);
	}

	public void fetchFollowCarProduct(ResultHandler callback) {
		new FollowCarProductTask(this, callback, callback);
	}

	public void fetchAdList(ResultHandler callback) {
		new AdListTask(this, callback, callback);
	}

	public void fetchFollowCarInsuranceStatus(ResultHandler callback) {
		new BaseMsgNoArgTask(this, callback, callback);
	}

	public void fetchFollowCarList(int pageNumber, ResultHandler callback) {
		// The int is the page number of the follow-car order list.
		new FollowCarListByIdTask(this, callback, pageNumber, callback);
	}

	public void submitFollowCarInsure(FollowCarInsureInfo info,
			ResultHandler callback) {
		new FollowCarInsureSaveTask(this, callback, info, callback);
	}

	public void payFollowCarOrder(String orderSn, String tradePassword,
			ResultHandler callback) {
		new BaseMsgPairTask(this, callback, orderSn, tradePassword, callback);
	}

	public void fetchFollowCarOrderStatus(String orderSn, ResultHandler callback) {
		new BaseMsgByKeyTask(this, callback, orderSn, callback);
	}

	public void fetchFollowCarOrderDetail(String orderSn, ResultHandler callback) {
		new FollowCarInsureQueryTask(this, callback, orderSn, callback);
	}
    
	
	/**
	 * cancelFollowCarOrder and withdrawFollowCarOrder take the same order number but build different tasks.
	 */
	public void cancelFollowCarOrder(String orderSn, ResultHandler callback) {
		new BaseMsgIdTask(this, callback, orderSn, callback);
	}
	
	
	public void withdrawFollowCarOrder(String orderSn, ResultHandler callback) {
		new BaseMsgKeyTask(this, callback, orderSn, callback);
	}
	
}
