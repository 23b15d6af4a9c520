package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradedriver.contact.ui.activity.CallActivity;

/**
 * Calls the peer of a chat: opens the call screen with the number (when known) and the peer's
 * operator id and name.
 */
class CallRequester {

    final ChatActivity activity;

    CallRequester(ChatActivity activity) {
        this.activity = activity;
    }

    void request(Context context, String callee, String targetOperatorId) {
        if (TextUtils.isEmpty(callee) && TextUtils.isEmpty(targetOperatorId)) {
            activity.contactListener.onFailure();
            return;
        }
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("callee", callee);
        intent.putExtra("tooperatorid", targetOperatorId);
        intent.putExtra("name", activity.title);
        context.startActivity(intent);
    }
}
