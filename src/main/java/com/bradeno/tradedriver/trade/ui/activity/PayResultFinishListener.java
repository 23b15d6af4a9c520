package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirms a finished payment and closes the screen.
 */
@NBSInstrumented
class PayResultFinishListener implements View.OnClickListener {
    final TradePayActivity activity;

    PayResultFinishListener(TradePayActivity tradePayActivity) {
        this.activity = tradePayActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // -1 is Activity.RESULT_OK. It is set before finish() so the caller receives it.
        this.activity.setResult(-1, new Intent());
        this.activity.finishSuccess();
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
