package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;

/**
 * Handles the prepare-payment check of an initial order: hasPrepare is "1" when the payment is
 * already prepared, else "0"; then the vouchers are looked up for the total.
 */
class TradeStatusCallback2 extends ResultHandler {
    final TradePay activity;

    TradeStatusCallback2(TradePay activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissProgressDialog();
        if (object != null) {
            activity.hasPrepare = "1".equals(object) ? "1" : "0";
            activity.fetchVouchers(activity.parseAmount(activity.totalAmount));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissProgressDialog();
        activity.hasPrepare = "0";
        activity.fetchVouchers(activity.parseAmount(activity.totalAmount));
    }
}
