/*
 * Loads the trade's fee breakdown into TradePayActivity once the payment is prepared. On success,
 * the server's amounts and voucher id replace the activity's values, the voucher is reset to an
 * empty entity, the red-packet row stops reacting to clicks and couponCount becomes -1 before
 * refreshRedPacket redraws the row. On failure, payAmount falls back to totalAmount and the red
 * packet is cleared.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.PayEntity;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;

class PayEntityCallback extends ResultHandler {
    final PayRequestCallback parent;

    PayEntityCallback(PayRequestCallback payRequestCallback, Object target) {
        super(target);
        this.parent = payRequestCallback;
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            PayEntity entity = (PayEntity) object;
            this.parent.activity.totalAmount = entity.getAmount();
            this.parent.activity.payAmount = entity.getPayamount();
            // Without a separate pay amount the full amount is charged, so amount "100" with a
            // null payamount gives payAmount "100".
            if (this.parent.activity.payAmount == null) {
                this.parent.activity.payAmount = this.parent.activity.totalAmount;
            }
            this.parent.activity.discountAmount = entity.getDiscountamount();
            this.parent.activity.voucherId = entity.getVoucherid();
            this.parent.activity.voucher = new VoucherEntity();
            this.parent.activity.redPacketItem.setOnClickListener(null);
            // -1 can never be a list size, unlike the counts VoucherQueryCallback stores.
            this.parent.activity.couponCount = -1;
            this.parent.activity.refreshRedPacket();
        }
    }

    @Override
    public void onFailure(int code, String string) {
        // Reset first, so the fallback holds even when no message is shown.
        this.parent.activity.payAmount = this.parent.activity.totalAmount;
        if (string != null) {
            // A message asking to cancel the waybill and trade again gets a dialog, and any other
            // message a toast. A null message shows nothing, but the red packet is still cleared.
            if (string.contains("请取消运单后联系货主重新交易")) {
                this.parent.activity.showNoticeDialog(string);
            } else {
                this.parent.activity.showToast(string);
            }
        }
        this.parent.activity.clearRedPacket();
    }
}
