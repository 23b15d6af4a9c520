/*
 * Runs when the user confirms the dialog raised by AbandonGoodsClickListener. It shows a loading
 * indicator on GoodsOrderResultActivity, then calls ComboApi.updateOrderStatusToPaid for the
 * activity's orderNo with request code 18. The outcome is left to the activity's responseCallback.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.common.base.BaseResponse;

@NBSInstrumented
class ConfirmAbandonGoodsClickListener implements View.OnClickListener {
    final AbandonGoodsClickListener listener;

    ConfirmAbandonGoodsClickListener(AbandonGoodsClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        listener.activity.showLoading((CharSequence) "");
        ComboApi.getInstance().updateOrderStatusToPaid(listener.activity, listener.activity.orderNo, new BaseResponse(), listener.activity.responseCallback, 18);
        NBSEventTraceEngine.onClickEventExit();
    }
}
