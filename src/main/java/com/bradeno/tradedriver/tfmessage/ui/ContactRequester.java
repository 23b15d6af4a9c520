package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;
import android.content.Intent;

import com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity;
import com.bradeno.tradedriver.tfmessage.business.task.MessageManager;

/**
 * Own avatar in a chat: opens the user's own page (follows, fans, posts) with the avatar the chat
 * shows.
 */
class ContactRequester {

    final ChatActivity activity;

    ContactRequester(ChatActivity activity) {
        this.activity = activity;
    }

    void request(Context context, String partyId, String userId) {
        Intent intent = new Intent(context, MySelfInfoActivity.class);
        intent.putExtra("headurl", MessageManager.getInstance().getCachedUrl(userId));
        context.startActivity(intent);
    }
}
