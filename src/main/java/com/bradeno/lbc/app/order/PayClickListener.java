/*
 * Sends the user from GoodsOrderResultActivity to the screen that settles the current order,
 * chosen by its pay way. A pay way of "1" (compared ignoring case) opens
 * RemittanceInformationActivity under REQUEST_REFRESH_34 with the custom transition. Any other
 * value, including null, opens PayConfirmActivity under REQUEST_REFRESH_32 with the merchant id
 * and the pay stage from OrderTextUtils. Nothing happens while order is null.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.goods.RemittanceInformationActivity;
import com.bradeno.lbc.app.order.util.OrderTextUtils;

@NBSInstrumented
class PayClickListener implements View.OnClickListener {
    final GoodsOrderResultActivity activity;

    PayClickListener(GoodsOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.order != null) {
            Intent intent;
            if ("1".equalsIgnoreCase(activity.order.getPayway())) {
                intent = new Intent(activity, RemittanceInformationActivity.class);
                intent.putExtra("orderNo", activity.order.getOrderno());
                // For status "12" a returnMsg extra is added so the remittance screen has text to
                // show. It is the order's own return message, or a fixed notice when that message
                // is null or empty. The notice says no payment was received and asks the user to
                // resubmit the payment details.
                if ("12".equalsIgnoreCase(activity.order.getStatus())) {
                    intent.putExtra("returnMsg", TextUtils.isEmpty(activity.order.getReturnMsg()) ? "经核实，未收到款项，请重新提交付款信息！" : activity.order.getReturnMsg());
                }
                activity.startActivityForResult(intent, GoodsOrderResultActivity.REQUEST_REFRESH_34);
                activity.overridePendingTransition(Resources2.IntegerRes.enterAnim, Resources2.IntegerRes.exitAnim);
            } else {
                intent = new Intent(activity, PayConfirmActivity.class);
                intent.putExtra("orderNo", activity.order.getOrderno());
                intent.putExtra("merchantCode", activity.order.getMerchantid());
                intent.putExtra("enumPrePayOrderType", OrderTextUtils.getPayStage(activity.order));
                activity.startActivityForResult(intent, GoodsOrderResultActivity.REQUEST_REFRESH_32);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
