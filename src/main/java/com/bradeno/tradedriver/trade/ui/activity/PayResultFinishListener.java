package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradeno.tradedriver.trade.model.impl.TradeListenerRegistry;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirms a finished payment: the goods lists are told to refresh and the screen closes.
 */
@NBSInstrumented
class PayResultFinishListener implements View.OnClickListener {
    final Activity activity;

    PayResultFinishListener(Activity tradePayActivity) {
        this.activity = tradePayActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // RESULT_OK is set before finish() so the caller receives it.
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        TradeListenerRegistry.getInstance().notifyListeners(true);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
