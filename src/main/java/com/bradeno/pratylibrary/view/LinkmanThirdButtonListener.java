/*
 * Handles the third button of LinkmanDialog. It dismisses the dialog, then forwards the clicked
 * view to the caller's listener, which may be null and is then skipped.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkmanThirdButtonListener implements View.OnClickListener {
    final LinkmanDialog dialog;
    final View.OnClickListener listener;

    LinkmanThirdButtonListener(LinkmanDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dismissing first means the forwarded listener runs with the dialog already closed.
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
