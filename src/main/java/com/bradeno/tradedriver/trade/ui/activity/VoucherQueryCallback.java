/*
 * Applies a voucher query to TradePayActivity, and both outcomes enable submit again. A success is
 * used only when amount equals expectedAmount and the result is non-null. Then the list size
 * becomes couponCount, and for a non-zero amount with coupons the first voucher's pay amount,
 * discount and id are applied and the red-packet row becomes clickable. A failure resets payAmount
 * to totalAmount, clears the discount and voucher id, and clears the red packet.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;

import java.util.List;

class VoucherQueryCallback extends ResultHandler {
    final TradePayActivity activity;
    final double amount;
    final double expectedAmount;

    VoucherQueryCallback(TradePayActivity activity, Object target, double amount, double expectedAmount) {
        super(target);
        this.activity = activity;
        this.amount = amount;
        this.expectedAmount = expectedAmount;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.submitButton.setEnabled(true);
        this.activity.submitButton.setBackgroundResource(this.activity.enabledBackground);
        // Exact double comparison: when the two differ, such as 100.0 and 120.0, the list is
        // discarded, although submit has already been enabled.
        if (this.amount == this.expectedAmount && object != null) {
            this.activity.couponCount = ((List) object).size();
            if (this.activity.couponCount > 0) {
                // At a zero amount the coupons are counted but none is applied, and the row stays
                // unclickable.
                if (this.amount == 0.0d) {
                    this.activity.redPacketItem.setOnClickListener(null);
                    this.activity.refreshRedPacket();
                    return;
                }
                // The first entry is taken as the default, and voucherPosition 0 records which one
                // it is.
                this.activity.voucher = (VoucherEntity) ((List) object).get(0);
                this.activity.payAmount = this.activity.voucher.getPayAmount();
                this.activity.discountAmount = this.activity.voucher.getDiscountAmount();
                this.activity.voucherId = this.activity.voucher.getVoucherId();
                // The activity itself handles clicks on the red-packet row.
                this.activity.redPacketItem.setOnClickListener(this.activity);
                this.activity.voucherPosition = 0;
            }
            // Also runs for an empty list, with couponCount 0.
            this.activity.refreshRedPacket();
        }
    }

    @Override
    public void onFailure(int code, String data) {
        this.activity.submitButton.setEnabled(true);
        this.activity.submitButton.setBackgroundResource(this.activity.enabledBackground);
        this.activity.payAmount = this.activity.totalAmount;
        this.activity.discountAmount = "";
        this.activity.voucherId = "";
        this.activity.clearRedPacket();
    }
}
