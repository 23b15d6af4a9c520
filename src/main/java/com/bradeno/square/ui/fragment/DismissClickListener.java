/*
 * Click handler whose only action is closing the dialog it was built with, between the trace
 * engine's enter and exit calls. Unlike the confirm listener it triggers no reload, and it needs a
 * non-null dialog.
 */
package com.bradeno.square.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

//按钮的点击事件
@NBSInstrumented
class DismissClickListener implements View.OnClickListener{
    final SquareDetailFragment fragment;
    final Dialog dialog;

    DismissClickListener(SquareDetailFragment fragment, Dialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
