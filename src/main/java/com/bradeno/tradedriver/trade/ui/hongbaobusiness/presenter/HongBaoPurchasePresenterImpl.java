/*
 * Presenter for the hongbao purchase screens: each method starts one request through TradeService
 * or UserLevelManager with its own callback, and that callback reads this object's view and
 * purchase fields to update the screen. Each method casts the single view to its screen's
 * interface, so an instance serves only the methods whose interface its view implements; the
 * others throw ClassCastException. setPurchase must come before checkUserLevel, because the level
 * callback shows whatever purchase is stored when it runs.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.tradedriver.mine.business.manager.UserLevelManager;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.BaseView;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.HongBaoView;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipDetailView;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipListView;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipPaymentView;

public class HongBaoPurchasePresenterImpl implements HongBaoPurchasePresenter {

    /**
     * Package-visible so the callbacks in this package can cast and drive it.
     */
    BaseView view;
    /**
     * Null until setPurchase is called.
     */
    HongBaoPurchase purchase;

    public HongBaoPurchasePresenterImpl(BaseView baseView) {
        this.view = baseView;
    }

    @Override
    public void checkUserLevel() {
        String partyId = AppSessionUtils.getPartyId();
        // The level is looked up for the party id held by AppSessionUtils.
        UserLevelManager.getInstance().loadUserLevel(partyId, new UserLevelCallback(this, view));
    }

    @Override
    public void loadIntroduceAndList() {
        ((HongBaoView) view).showLoading("加载中...");
        TradeService.getInstance().loadVipAmountConfigs(new IntroduceListCallback(this, view));
    }

    @Override
    public void payOrder(String orderId, String payType) {
        ((VipPaymentView) view).showLoading("支付中...");
        TradeService.getInstance().payVipAmountConfig(orderId, payType, new PayCallback(this, view));
    }

    @Override
    public void setPurchase(HongBaoPurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void loadVipHistory(int index) {
        // Neither list load shows a loading indicator, and their callbacks never hide one.
        TradeService.getInstance().loadVipHistory(index, new VipHistoryCallback(this, view));
    }

    @Override
    public void loadVipEntities(String tradeSK, int index) {
        TradeService.getInstance().loadVipDriverList(tradeSK, index, new VipEntityCallback(this, view));
    }

    @Override
    public void cancelPurchase(String sk) {
        ((VipDetailView) view).showLoading("取消中...");
        TradeService.getInstance().cancelVipAmount(sk, new CancelCallback(this, view));
    }

    @Override
    public void submitOrder(String tradeId, String orderId, String addressId, String contactPerson, String contactNo, String orderRemark) {
        ((VipListView) view).showLoading("请求中...");
        // Only tradeId goes to the check request; the other fields ride in SubmitCallback and
        // return to the view on success.
        TradeService.getInstance().checkVipAmountConfig(tradeId, new SubmitCallback(this, view, orderId, addressId, contactPerson, contactNo, orderRemark));
    }

    @Override
    public void confirmPayment(String tradeId, String appKey) {
        ((VipPaymentView) view).showLoading("支付中...");
        TradeService.getInstance().payVipDriverOrder(tradeId, appKey, new ConfirmPayCallback(this, this));
    }

}
