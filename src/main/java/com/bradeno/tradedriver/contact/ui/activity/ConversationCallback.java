/*
 * Lets a chat with a contact open only after an auth check. The progress dialog is dismissed
 * either way; a failed check shows the auth error for the chat auth code, and a passing one starts
 * ChatActivity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.square.helper.AuthErrorHandler;
import com.bradeno.tradedriver.contact.entity.ContactItem;
import com.bradeno.tradedriver.tfmessage.ui.ChatActivity;

class ConversationCallback implements AuthResponseCallback {

    final BradenoCommActivity activity;
    final ContactItem entity;

    ConversationCallback(BradenoCommActivity activity, ContactItem entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onAuthResponse(int authCode, AuthReponse response) {
        if (!response.isSuccess()) {
            activity.dismissProgressDialog();
            AuthErrorHandler.showAuthError(activity, AuthConfig.chatAuthCode, response);
            return;
        }
        activity.dismissProgressDialog();
        Intent intent = new Intent(activity, ChatActivity.class);
        // The conversationId extra comes from the contact item's getPriority value.
        intent.putExtra("conversationId", entity.getPriority());
        activity.startActivity(intent);
    }
}
