/*
 * Starts the clear-chat-history flow. A click opens a confirmation dialog whose handler,
 * ConfirmClearDialogListener, is given this listener so the later steps can reach the
 * MoreActionsActivity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import tf56.tradedriver.util.DialogUtils;

@NBSInstrumented
class ClearHistoryClickListener implements View.OnClickListener {
    final MoreActionsActivity activity;

    ClearHistoryClickListener(MoreActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls wrap the handler body for the NBS instrumentation.
        NBSEventTraceEngine.onClickEventEnter(view, this);

        DialogUtils.showConfirm(activity,
                "确认", "是否清空聊天记录", new ConfirmClearDialogListener(this));

        NBSEventTraceEngine.onClickEventExit();

    }

}
