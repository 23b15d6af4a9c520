/*
 * Contract between the hongbao purchase screens and their presenter: loading package info,
 * checking the user level, submitting, cancelling, paying and confirming orders, and loading
 * history.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;

public interface HongBaoPurchasePresenter {
    /**
     * 加载套餐说明，和购买列表
     */
    void loadIntroduceAndList();

    /**
     * 判断是否开通了VIP，如果没有开通VIP，则不能购买红宝套餐
     */
    void checkUserLevel();

    /**
     * In the implementation this package is stored and later handed to the view by checkUserLevel
     * when the level check passes.
     */
    void setPurchase(HongBaoPurchase purchase);

    void loadVipEntities(String tradeKey, int count);
    void submitOrder(String tradeId,
                           String orderId,
                           String addressId,
                           String contactPerson,
                           String contactNo,
                           String orderRemark);

    /**
     * 取消订单
     */
    void cancelPurchase(String purchaseId);

    void loadVipHistory(int orderStatus);

    /**
     * 支付订单
     */
    void payOrder(String orderId, String payType);

    void confirmPayment(String tradeId, String appKey);

}
