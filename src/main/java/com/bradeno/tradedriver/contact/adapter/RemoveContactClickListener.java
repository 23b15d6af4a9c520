/*
 * Confirms a removal from a dialog. It closes the dialog and deletes the message with the
 * contact's message id from the cache. Only if that delete reports success does it remove the
 * entry at the stored position and refresh the adapter.
 */
package com.bradeno.tradedriver.contact.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.contact.entity.ChatMessage;

import bradeno.com.database.CacheManager;

/**
 * 移出联系人
 * 
 */
@NBSInstrumented
class RemoveContactClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final AlertDialog dialog;
    final ChatMessage contact;
    final int position;

    RemoveContactClickListener(ChatMessageAdapter adapter, AlertDialog dialog, ChatMessage contact, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        if(CacheManager.getInstance().deleteMessage(contact.getMessageId())){
            // position was fixed when the listener was built, so it must still index this contact
            // in adapter.messages at click time.
            adapter.messages.remove(position);
            adapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
