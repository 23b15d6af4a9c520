/*
 * Handles the back click for any Activity it is given. The close sits between the NBS click-trace
 * calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The back button of a trade screen's title bar: closes the screen.
 */
@NBSInstrumented
class TitleBarBackListener implements View.OnClickListener {
    final Activity activity;

    TitleBarBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // finish() only asks for the screen to close, so the trace exit still runs and ends the
        // traced click.
        NBSEventTraceEngine.onClickEventExit();
    }
}
