/*
 * Opens the Chat activity for one contact, passing the party id as "currChat" and the display name
 * as "currName". Both values are fixed when the listener is built, so each listener keeps its own
 * contact.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;

class FriendContactChatListener implements View.OnClickListener {
    final FriendContactActivity.FriendAdapter adapter;
    final String partyId;
    final String chatName;

    FriendContactChatListener(FriendContactActivity.FriendAdapter adapter, String partyId, String chatName) {
        this.adapter = adapter;
        this.partyId = partyId;
        this.chatName = chatName;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity serves both as the intent's context and as the activity that
        // starts Chat.
        Intent chatIntent = new Intent(this.adapter.activity, Chat.class);
        chatIntent.putExtra("currChat", this.partyId);
        chatIntent.putExtra("currName", this.chatName);
        this.adapter.activity.startActivity(chatIntent);
    }
}
