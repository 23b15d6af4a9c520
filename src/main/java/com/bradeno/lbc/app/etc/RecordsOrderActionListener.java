/*
 * Pay and cancel callbacks from the order adapter on the recharge records screen. Each callback
 * first stores the order at the given position as currentOrder. Pay then routes by payway, and
 * cancel opens a confirm dialog whose confirm button is AbandonOrderConfirmListener, which reads
 * that currentOrder when pressed.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;

import com.bradeno.lbc.app.etc.adapter.OrderPaymentAdapter;
import com.bradeno.lbc.app.order.PayConfirmActivity;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;

class RecordsOrderActionListener implements OrderPaymentAdapter.OrderActionListener {

    final RechargeRecordsActivity activity;

    RecordsOrderActionListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayClick(int position) {
        // Here position is used directly as the orders index, with no header offset.
        activity.currentOrder = (OnlinePaymentOrderEntity) activity.orders.get(position);
        // Payway "2" goes to EtcPosPayActivity with RechargeDetailActivity as the destination. Any
        // other payway, including null, goes to PayConfirmActivity, flagged as an ETC payment,
        // with RechargingActivity as the destination.
        if ("2".equals(activity.currentOrder.getPayway())) {
            Intent intent = new Intent(activity, EtcPosPayActivity.class);
            intent.putExtra("orderNo", activity.currentOrder.getOrderno());
            intent.putExtra("destClassName", RechargeDetailActivity.class.getName());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, PayConfirmActivity.class);
            intent.putExtra("orderNo", activity.currentOrder.getOrderno());
            intent.putExtra("merchantCode", activity.currentOrder.getMerchantid());
            intent.putExtra("isPayEtc", true);
            intent.putExtra("destClassName", RechargingActivity.class.getName());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCancelClick(int position) {
        activity.currentOrder = (OnlinePaymentOrderEntity) activity.orders.get(position);
        // Only the confirm button gets a listener; the second button's listener is null.
        activity.showConfirmDialog("", "放弃此订单?", "确定", new AbandonOrderConfirmListener(this), "我再想想", null);
    }
}
