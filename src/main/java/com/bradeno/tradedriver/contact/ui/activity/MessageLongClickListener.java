/*
 * A long press on a broadcast row looks up its ChatMessage and passes its message id to the
 * activity's options dialog.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradedriver.contact.entity.ChatMessage;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

    private final TfMessageBrocastActivity activity;

    MessageLongClickListener(TfMessageBrocastActivity activity) { this.activity = activity; }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ChatMessage message = (ChatMessage) parent.getAdapter().getItem(position);
        this.activity.showOptionsDialog(message.getMessageId());
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
