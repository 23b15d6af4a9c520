/*
 * Handles the positive button of the order-result cancel dialog. In the ad build it first logs
 * event 646. It then shows progress and sends the result activity's orderNo to
 * ComboApi.updateOrderStatusToPaid, with tag 18 and that activity's callback.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;

import java.util.Map;

@NBSInstrumented
class OrderResultCancelConfirmListener implements View.OnClickListener {
    final OrderResultCancelClickListener listener;

    OrderResultCancelConfirmListener(OrderResultCancelClickListener orderResultCancelClickListener) {
        this.listener = orderResultCancelClickListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike the order-detail counterpart, no trackEvent call is made; the only analytics here
        // depend on ApiConfig.isAdApp().
        if (ApiConfig.isAdApp()) {
            this.listener.activity.logEvent(646, (Map) null);
        }
        this.listener.activity.showProgress("");
        ComboApi.getInstance().updateOrderStatusToPaid(this.listener.activity, this.listener.activity.orderNo, new BaseResponse(), this.listener.activity.callback, 18);
        NBSEventTraceEngine.onClickEventExit();
    }
}
