/*
 * Turns a tap on an order row's action button into one OrderActionListener callback. The callback
 * is chosen from the order type, read live from the entity, and the status code captured when the
 * row was bound. Nothing is called while the adapter has no listener.
 */
package com.bradeno.lbc.app.order.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {

    final OnlinePaymentOrderAdapter adapter;
    final OnlinePaymentOrderEntity order;
    final int position;
    /**
     * Status as it was at bind time; a later change to the entity's status is not seen until the
     * row is bound again.
     */
    final String status;


    ActionClickListener(OnlinePaymentOrderAdapter adapter, OnlinePaymentOrderEntity order, int i, String status) {
        this.adapter = adapter;
        this.order = order;
        this.position = i;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Fast repeat taps are dropped. The trace exit call comes before the return so that every
        // enter call is paired with an exit.
        if (AppUtil.isFastDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (adapter.listener != null) {

            if ("1".equals(order.getOrdertype())) { // 预约
                adapter.listener.onOrderClick(position, true);
            } else if ("2".equals(order.getOrdertype())) { // 商品
                // A goods order awaiting payment (status "1") goes to the transfer callback when
                // payway is "1", which matches the remittance label the adapter shows; otherwise
                // it goes to payment. Status "11" pays the balance, "12" is remittance, and any
                // other status is treated as delivery.
                if ("1".equals(status)) {

                    if ("1".equalsIgnoreCase(order.getPayway())) {
                        adapter.listener.onTransferClick(position);
                    } else {
                        adapter.listener.onPayClick(position);
                    }

                } else if ("11".equals(status)) {
                    adapter.listener.onPayClick(position);
                } else if ("12".equals(status)) { // 汇款确认
                    adapter.listener.onTransferClick(position);
                } else {
                    adapter.listener.onDeliverClick(position);
                }
            } else {
                // 点击支付
                adapter.listener.onPayClick(position);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
