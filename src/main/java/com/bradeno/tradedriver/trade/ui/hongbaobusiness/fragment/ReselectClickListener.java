/*
 * Handles the reselect button of the order-changed dialog. If the fragment is still attached, it
 * opens TradeSignedSelectActivity for a result, using the same value as PaidVipFragment's private
 * REQUEST_CODE.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedSelectActivity;

@NBSInstrumented
class ReselectClickListener implements View.OnClickListener {
    final PaidVipFragment fragment;

    ReselectClickListener(PaidVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, TradeSignedSelectActivity.class);
            // The result returns to PaidVipFragment.onActivityResult, which restarts paging at 0
            // whenever a data Intent comes back.
            fragment.startActivityForResult(intent, 1002);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
