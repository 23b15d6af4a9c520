/*
 * Opens PickGoodsAddressListActivity for the current goods, passing its id under "goodsId" and
 * waiting for a result under REQUEST_CODE_SELECT_MERCHANT.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.common.PickGoodsAddressListActivity;

@NBSInstrumented
class PickAddressClickListener implements View.OnClickListener {
    final GoodsCommitOrderActivity activity;

    PickAddressClickListener(GoodsCommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Before goods details have loaded there is no id to send, so the tap is ignored apart
        // from the trace calls.
        if (activity.goodsDetail != null) {
            Intent intent = new Intent(activity, PickGoodsAddressListActivity.class);
            intent.putExtra("goodsId", activity.goodsDetail.getGoodsId());
            activity.startActivityForResult(intent, GoodsCommitOrderActivity.REQUEST_CODE_SELECT_MERCHANT);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
