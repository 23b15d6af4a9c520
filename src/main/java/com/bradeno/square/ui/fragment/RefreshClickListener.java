/*
 * Click listener whose only action is asking the fragment to show its delete dialog through
 * showDeleteDialog, between the trace engine's enter and exit events. It holds only the fragment
 * reference.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener{
    final SquareDetailFragment fragment;

    RefreshClickListener(SquareDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.fragment.showDeleteDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
