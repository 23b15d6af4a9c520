/*
 * Click listener for the confirm button of the first-visit notice dialog; its handler runs only
 * the NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeConfirmListener implements View.OnClickListener {
    final StoredValueCardFragment fragment;

    NoticeConfirmListener(StoredValueCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
