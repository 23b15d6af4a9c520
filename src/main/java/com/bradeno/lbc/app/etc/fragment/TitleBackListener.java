/*
 * Back-button listener for the title bar; a tap calls the fragment's navigateBack between the
 * NBSEventTraceEngine click-trace calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TitleBackListener implements View.OnClickListener {
    final StoredValueCardFragment fragment;

    TitleBackListener(StoredValueCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.navigateBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
