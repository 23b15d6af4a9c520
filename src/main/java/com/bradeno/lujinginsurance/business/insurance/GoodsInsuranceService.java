/*
 * Declares the freight-insurance operations: loading application page data, working out a premium,
 * paging waybills and orders, submitting, cancelling and revoking an order, reading its detail,
 * and getting and confirming payment. Every method reports failure by throwing BusinessException
 * rather than through a return value.
 */
package com.bradeno.lujinginsurance.business.insurance;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceOrderDetail;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePremium;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceSubmit;
import com.bradeno.lujinginsurance.business.entity.GoodsWaybillListInfo;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;

import java.util.List;

/**
 * In GoodsInsuranceRemoteService the boolean methods return true or throw, so callers should
 * handle failure through the exception and not by checking for false.
 */
public interface GoodsInsuranceService {

    /**
     * 初始化货运险投保页面数据
     */
    InintInsuredInfo initInsuredInfo(String insuranceCompanyCode) throws BusinessException;

    /**
     * 计算保费
     */
    GoodsInsurancePremium calculatePremium(String productId, String goodsValue) throws BusinessException;

    /**
     * 获取货运险运单列表
     */
    List<GoodsWaybillListInfo> getWaybillList(final String insurCompanyCode, final int pageSize, final int currentPage) throws BusinessException;

    /**
     * 取消货运险投保订单
     */
    boolean cancelOrder(String orderId) throws BusinessException;

    /**
     * 注销货运险投保订单
     */
    boolean revokeInsurance(String orderId) throws BusinessException;

    /**
     * 获取货运险投保单详情
     */
    GoodsInsuranceOrderDetail getOrderDetail(String orderId) throws BusinessException;

    /**
     * 获取货运险投保单列表
     */
    List<GoodsInsuranceInfo> getInsuranceList(int pageNo, int pageSize) throws BusinessException;

    /**
     * 提交货运险投保订单
     */
    GoodsInsuranceSubmit submitInsurance(GoodsInsurancePara gIP) throws BusinessException;

    /**
     * 获取支付页面的url
     */
    String getPayUrl(String orderId) throws BusinessException;

    /**
     * 用户支付完成回传是否完成支付
     */
    boolean confirmPayment(String id, String payCallbackType) throws BusinessException;
}
