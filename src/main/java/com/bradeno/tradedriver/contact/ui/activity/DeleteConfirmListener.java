/*
 * Handles the confirm button of a delete dialog on the broadcast list: it closes the dialog, asks
 * the CacheManager singleton to remove the message at the stored position and, on success, reloads
 * and redraws the list.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import bradeno.com.database.CacheManager;

@NBSInstrumented
class DeleteConfirmListener implements View.OnClickListener {

    private final TfMessageBrocastActivity activity;
    private final AlertDialog dialog;
    private final int position;

    DeleteConfirmListener(TfMessageBrocastActivity activity, AlertDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        // initData must run before setItems so the adapter gets the rebuilt broadcastList; when
        // removal returns false the list stays as it was.
        if (CacheManager.getInstance().removeMessage(this.position)) {
            this.activity.initData();
            this.activity.adapter.setItems(this.activity.broadcastList);
            this.activity.adapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
