/*
 * Declares the operations behind the insurance screens: paged loading of the user's own waybills,
 * of cargo bills and of issued policies; goods-type and ad lookups; risk and premium queries;
 * keeping a draft policy by a tracking number; and submitting, querying and paying a cargo policy.
 * It also declares the follow-car insurance order flow from listing and creating through paying,
 * status, detail, cancel and withdraw. Each paged list comes as a first-page method paired with a
 * "more" method, and the implementation keeps the paging position between them, so the first-page
 * call must come before any "more" call. Failures surface as BusinessException.
 */
package com.bradeno.lujinginsurance.business.insurance;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.business.entity.AdInfoMsg;
import com.bradeno.lujinginsurance.business.entity.CargoBillInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarListInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.lujinginsurance.business.entity.FollowCarProductInfo;
import com.bradeno.lujinginsurance.business.entity.GoodsType;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.InsurancePayStatus;
import com.bradeno.lujinginsurance.business.entity.RiskInfo;
import com.bradeno.lujinginsurance.business.entity.WayBillInffo;

import java.util.List;

/**
 * 保险业务处理类。
 */
public interface InsuranceService2 {
	
	/**
	 * 获取我的运单列表
	 * 
	 * @return 运单列表
	 * @throws BusinessException
	 */
	List<WayBillInffo> fetchWaybills() throws BusinessException;
	
	/**
	 * 获取更多我的运单列表
	 * 
	 * @return 运单列表
	 * @throws BusinessException
	 */
	List<WayBillInffo> fetchMoreWaybills() throws BusinessException;
	
	/**
	 * 获取货物类型列表
	 * 
	 * @return List<GoodsType> 货物类型列表
	 * @throws BusinessException
	 */
	List<GoodsType> fetchGoodsTypes(String type) throws BusinessException;
	
	/**
	 * 清空保单信息
	 * 
	 * @throws BusinessException
	 */
	void clearInsuranceCache(String tranceNo) throws BusinessException;
	
	/**
	 * 获取广告
	 * 
	 * @return 广告信息
	 * @throws BusinessException
	 */
	AdInfoMsg fetchAdInfo() throws BusinessException;
	
	/**
	 * 存储保单信息
	 * 
	 * @throws BusinessException
	 */
	void saveInsurance(String tranceNo, InsuranceInfo insuranceBill) throws BusinessException;
	
	/**
	 * 获取保单信息
	 */
	InsuranceInfo getInsurance(String tranceNo);
	
	/**
	 * 获取保单列表
	 * 
	 * @param pageTotal 0 获取前10条
	 */
	List<InsuranceInfo> fetchInsuranceList(int pageTotal) throws BusinessException;
	
	/**
	 * 获取更多保单列表
	 */
	List<InsuranceInfo> fetchMoreInsurances() throws BusinessException;
	
	/**
	 * Restores the service to its starting state. The implementation shown has an empty body, so
	 * it touches no paging offset and no cached policy list. Callers restart paging by calling
	 * fetchWaybills, fetchCargoBills or fetchInsuranceList(0).
	 */
	void reset() throws BusinessException;
	
	/**
	 * 获取保险险种
	 */
	RiskInfo fetchRiskInfo(String goodsTypeCode) throws BusinessException;
	
	/**
	 * 获取保费
	 * 
	 */
	RiskInfo fetchInsurancePremium(String goodsValue,String goodsTypeCode) throws BusinessException;
	
	
	/**
	 * 提交投保
	 * 
	 * @throws BusinessException
	 */
	InsuranceInfo submitInsurance(InsuranceInfo insuranceInfo) throws BusinessException;
	
	/**
	 * 查询保险状态
	 * 
	 * @throws BusinessException
	 */
	InsurancePayStatus queryInsuranceStatus(String insuranceNumber) throws BusinessException;
	
	/**
	 * 保险付款
	 * 
	 */
	BaseMsg payInsurance(String insuranceId,String insuranceFee,String subAcctPsw) throws BusinessException;
	
	/**
	 * 获取旺载运单列表
	 */
	List<CargoBillInfo> fetchCargoBills() throws BusinessException;
	
	/**
	 * 获取更多旺载运单列表
	 */
	List<CargoBillInfo> fetchMoreCargoBills() throws BusinessException;
	
	/**
	 * 获取运单号
	 */
	String fetchWaybillNumber()throws BusinessException;
	
	/**
	 * 获取亲情车险被保人
	 * 
	 * @throws BusinessException
	 */
	List<FollowCarPerson> fetchFollowCarPersons()throws BusinessException;
	
	/**
	 * 获取亲情车险产品
	 * 
	 * @throws BusinessException
	 */
	FollowCarProductInfo fetchFollowCarProduct()throws BusinessException;
	
	/**
	 * 获取亲情车险列表
	 * 
	 * @throws BusinessException
	 */
	List<FollowCarListInfo> fetchFollowCarList(int pageNumber)throws BusinessException;
	
	/**
	 * 创建亲情车险订单
	 * 
	 * @throws BusinessException
	 */
	BaseMsg submitFollowCarInsure(FollowCarInsureInfo followCarInsuranceObj) throws BusinessException;
	
	/**
	 * 支付亲情车险订单
	 * 
	 * @throws BusinessException
	 */
	BaseMsg payFollowCarOrder(String followInsuranceId,String tradePassword)throws BusinessException;
	
	/**
	 * 查询亲情车险订单状态
	 * 
	 * @throws BusinessException
	 */
	BaseMsg fetchFollowCarOrderStatus(String followInsuranceId)throws BusinessException;
	
	/**
	 * 获取亲情车险订单详情
	 * 
	 * @throws BusinessException
	 */
	FollowCarInsureInfo fetchFollowCarOrderDetail(String followInsuranceId)throws BusinessException;

	/**
	 * 取消亲情车险订单
	 * 
	 * @throws BusinessException
	 */
	BaseMsg cancelFollowCarOrder(String followInsuranceId)throws BusinessException;

	/**
	 * 撤回亲情车险订单（退保）
	 * 
	 * @throws BusinessException
	 */
	BaseMsg withdrawFollowCarOrder(String followInsuranceId)throws BusinessException;
	
	/**
	 * 获取广告列表
	 *
	 * @throws BusinessException
	 */
	List<AdInfo> fetchAdList() throws BusinessException;

	/**
	 * 查询亲情车险投保状态
	 *
	 * @throws BusinessException
	 */
	BaseMsg fetchFollowCarInsuranceStatus() throws BusinessException;
}
