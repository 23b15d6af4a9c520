/*
 * Shared click handler for the four option TextViews of a ReasonDialog. It closes the dialog
 * first, then reads the clicked view's text. Unless that text is empty, it reports it to the
 * dialog's listener together with the REASON_ code matching the view's id.
 */
package com.bradeno.square.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.app.AppResources;

@NBSInstrumented
/**
 * 点击事件的监听器
 */
class ReasonClickListener implements View.OnClickListener{
    final ReasonDialog reasonDialog;

    ReasonClickListener(ReasonDialog reasonDialog){
        this.reasonDialog = reasonDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int clickId = v.getId();
        if (this.reasonDialog.dialog != null) {
            this.reasonDialog.dialog.dismiss();
        }

        // The cast holds because ReasonDialog attaches this listener only to its option TextViews.
        // An empty label is dropped without notifying anyone, though the dialog is already closed.
        String reason = ((TextView) v).getText().toString();
        if (TextUtils.isEmpty(reason)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // A view with none of the four option ids sends nothing.
        if (clickId == AppResources.IdRes.reasonOptionOne) {
            this.reasonDialog.listener.onReasonSelected(ReasonDialog.REASON_ONE, reason);
        } else if (clickId == AppResources.IdRes.reasonOptionTwo) {
            this.reasonDialog.listener.onReasonSelected(ReasonDialog.REASON_TWO, reason);
        } else if (clickId == AppResources.IdRes.reasonOptionThree) {
            this.reasonDialog.listener.onReasonSelected(ReasonDialog.REASON_THREE, reason);
        } else if (clickId == AppResources.IdRes.reasonOptionFour) {
            this.reasonDialog.listener.onReasonSelected(ReasonDialog.REASON_FOUR, reason);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
