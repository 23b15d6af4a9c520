/*
 * Handles the prepare-payment check for TradePayActivity. A result of "1" enables submit, sets
 * hasPrepare to "1" and loads the fixed fee breakdown through PayEntityCallback. Any other
 * non-null result, and every failure, set hasPrepare to "0" and query vouchers for the parsed
 * totalAmount instead.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.service2.TradeService;

class PayRequestCallback extends ResultHandler {
    final TradePayActivity activity;

    PayRequestCallback(TradePayActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.dismissProgressDialog();
        // A null result only dismisses the progress dialog; hasPrepare and the vouchers are left
        // unchanged.
        if (object != null) {
            // Compared as the string "1", so a result of any other type takes the voucher path.
            if ("1".equals(object)) {
                this.activity.submitButton.setEnabled(true);
                this.activity.submitButton.setBackgroundResource(this.activity.enabledBackground);
                this.activity.hasPrepare = "1";
                // Returns so that no voucher query runs; the amounts come from the server
                // breakdown.
                TradeService.getInstance().loadTradeAmounts(this.activity.tradeId, "信息费", new PayEntityCallback(this, this.activity));
                return;
            }
            this.activity.hasPrepare = "0";
            double value = this.activity.parseAmount(this.activity.totalAmount);
            this.activity.checkVouchers(value);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.dismissProgressDialog();
        this.activity.hasPrepare = "0";
        double value = this.activity.parseAmount(this.activity.totalAmount);
        this.activity.checkVouchers(value);
    }
}
