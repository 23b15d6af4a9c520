/*
 * Handles one voucher query made for the amount in money. TradePay's parsedAmount holds the latest
 * queried total, so a reply for an older total is dropped. A matching reply with vouchers puts the
 * first voucher's pay amount, discount and id into the screen's fields. A failure falls back to
 * the full total with no voucher.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;

import java.util.List;

/**
 * Applies the voucher query result; the submit button is re-enabled on both success and failure.
 */
class VoucherListCallback extends ResultHandler {
    final TradePay activity;
    final double money;

    VoucherListCallback(TradePay activity, Object target, double money) {
        super(target);
        this.activity = activity;
        this.money = money;
    }

    @Override
    public void onSuccess(Object object) {
        // The button is turned back on before the staleness check, so even an outdated reply frees
        // it.
        activity.submitButton.setEnabled(true);
        activity.submitButton.setBackgroundResource(activity.enabledButtonBg);
        // Applied only while the total is still the one queried (parsedAmount is the latest).
        if (money == activity.parsedAmount && object != null) {
            List list = (List) object;
            activity.couponCount = list.size();
            if (activity.couponCount > 0) {
                // With a zero total, the vouchers are still counted, but the click that opens the
                // choice is removed and no default voucher is set.
                if (money == 0) {
                    activity.redPacketItem.setOnClickListener(null);
                    activity.refreshVoucherView();
                    return;
                }
                // The first voucher becomes the default choice.
                activity.voucher = (VoucherEntity) list.get(0);
                activity.orderMoney = activity.voucher.getPayAmount();
                activity.discountAmount = activity.voucher.getDiscountAmount();
                activity.voucherId = activity.voucher.getVoucherId();
                activity.redPacketItem.setOnClickListener(activity);
                activity.voucherPosition = 0;
            }
            activity.refreshVoucherView();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.submitButton.setEnabled(true);
        activity.submitButton.setBackgroundResource(activity.enabledButtonBg);
        // The payable amount goes back to the undiscounted total.
        activity.orderMoney = activity.totalAmount;
        activity.discountAmount = "";
        activity.voucherId = "";
        activity.resetVoucher();
    }
}
