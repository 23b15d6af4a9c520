/*
 * Handles the confirm button of UnpaidVipFragment's discard prompt. On a click it asks the
 * fragment's presenter to cancel the purchase, passing on the string captured when the dialog was
 * built.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscardClickListener implements View.OnClickListener {
    final String error;
    final UnpaidVipFragment fragment;

    DiscardClickListener(UnpaidVipFragment fragment, String error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Activity activity = fragment.getActivity();
        // A fragment that is no longer attached returns a null activity, and in that case the
        // cancel request is skipped.
        if (activity != null) {
            fragment.presenter.cancelPurchase(error);
        }
        // The exit call runs on both paths, so every enter event recorded above is paired with an
        // exit.
        NBSEventTraceEngine.onClickEventExit();
    }
}
