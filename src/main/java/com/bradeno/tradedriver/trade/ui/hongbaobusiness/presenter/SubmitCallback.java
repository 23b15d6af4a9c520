/*
 * Completes submitOrder: the server call only checks the chosen package, so this callback carries
 * the remaining order fields and returns them unchanged to the list screen once the check
 * succeeds.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipListView;

class SubmitCallback extends ResultHandler {

    /**
     * Holds the presenter's orderId argument; the presenter's own tradeId goes only to the check
     * request.
     */
    final String tradeId;
    final HongBaoPurchasePresenterImpl presenter;

    final String orderRemark;
    final String contactNo;
    final String contactPerson;
    final String addressId;

    SubmitCallback(HongBaoPurchasePresenterImpl presenter, Object owner, String sk, String addressSK, String contact, String contactNo, String remark) {
        super(owner);
        this.presenter = presenter;
        this.tradeId = sk;
        this.addressId = addressSK;
        this.contactPerson = contact;
        this.contactNo = contactNo;
        this.orderRemark = remark;
    }

    @Override
    public void onSuccess(Object obj) {
        ((VipListView) presenter.view).hideLoading();
        ((VipListView) presenter.view).showSubmitSuccess(tradeId, addressId, contactPerson, contactNo, orderRemark);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ((VipListView) presenter.view).hideLoading();
        if (!TextUtils.isEmpty(errorMessage)) {
            // Messages containing this fixed package-changed text go to showOrderChanged, every
            // other non-empty message to showSubmitError; matching is by substring, so extra text
            // around it still counts.
            if (errorMessage.contains("您选择的套餐信息已发生变化")) {
                ((VipListView) presenter.view).showOrderChanged(errorMessage);
            } else {
                ((VipListView) presenter.view).showSubmitError(errorMessage);
            }
        }
    }
}
