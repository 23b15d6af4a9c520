/*
 * Button handler of the dialog that TradeConfirmCallback shows when a guarantee package cannot be
 * used. After the double-tap guard, it reloads the guarantee packages with a progress dialog, so
 * the rejected package state is replaced by a fresh query result.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class ProofDialogClickListener implements View.OnClickListener {
    /**
     * Used only to reach parent.activity; a new instance is made each time that dialog is built.
     */
    final TradeConfirmCallback parent;

    ProofDialogClickListener(TradeConfirmCallback tradeConfirmCallback) {
        this.parent = tradeConfirmCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.parent.activity.loadGuarantees(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
