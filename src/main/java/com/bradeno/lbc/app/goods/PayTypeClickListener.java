/*
 * Opens GoodsSelectPayTypeActivity for a result under REQUEST_CODE_PAY_MODE. It passes the current
 * payType and which extra pay options this order supports.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayTypeClickListener implements View.OnClickListener {
    final GoodsCommitOrderActivity activity;

    PayTypeClickListener(GoodsCommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, GoodsSelectPayTypeActivity.class);
        intent.putExtra(GoodsSelectPayTypeActivity.IS_ALL_MONEY_EXTRA, activity.payType);
        // Deposit is offered exactly when the activity has a non-null depositMoney.
        intent.putExtra(GoodsSelectPayTypeActivity.IS_SUPPORT_DEPOSIT_EXTRA, activity.depositMoney != null);
        // Without a merchant the offline extra is omitted, and the picker's default of false keeps
        // the offline row from being revealed.
        if (activity.merchant != null) {
            intent.putExtra(GoodsSelectPayTypeActivity.IS_SUPPORT_PAY_OFFLINE_EXTRA, activity.isOfflinePay(activity.merchant));
        }
        activity.startActivityForResult(intent, GoodsCommitOrderActivity.REQUEST_CODE_PAY_MODE);

        NBSEventTraceEngine.onClickEventExit();
    }
}
