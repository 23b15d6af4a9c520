/*
 * Receives waybill events: item clicks, a generic action carrying a string value and flag,
 * payment, evaluation, and receipt confirmation.
 */
package com.bradeno.tradedriver.trade.callback;

import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

public interface WaybillActionListener {
    void onItemClick(WayBillInfo wayBillInfo);

    void onItemAction(WayBillInfo wayBillInfo, String value, boolean flag);

    void onPay(WayBillInfo wayBillInfo);

    void onEvaluate(WayBillInfo wayBillInfo);

    void onConfirmReceipt(WayBillInfo wayBillInfo);
}
