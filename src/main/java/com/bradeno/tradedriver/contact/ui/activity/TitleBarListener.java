/*
 * Handles a tap on the assistant's title. It hides the soft keyboard and the bottom picture panel.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on the assistant's title closes the keyboard and the picture panel.
 */
@NBSInstrumented
class TitleBarListener implements View.OnClickListener {
    final YIAssitantActivity activity;

    TitleBarListener(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the handling, so exit must stay last.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.hideInputMethod();
        // Hiding the panel here also closes it when the keyboard was not showing.
        activity.bottomPanel.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
