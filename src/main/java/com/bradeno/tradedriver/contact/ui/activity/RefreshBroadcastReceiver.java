/*
 * Reloads the message list in place when the assistant refresh action arrives, and passes the list
 * to the chat adapter again.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshBroadcastReceiver extends BroadcastReceiver {

    final YIAssitantActivity activity;

    RefreshBroadcastReceiver(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(YIAssitantActivity.broadcastAction)) {
            // While messages is null the broadcast is ignored.
            if (activity.messages != null) {
                // Clearing and refilling keeps the same list object, which is then passed to
                // setItems.
                activity.messages.clear();
                activity.messages.addAll(activity.loadMessages());
                activity.chatAdapter.setItems(activity.messages);
            }
        }
    }
}
