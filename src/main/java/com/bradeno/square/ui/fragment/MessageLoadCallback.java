/*
 * Handles the reply to a message request for SquareMessageFragment2. A non-empty JSON string goes
 * to onMessagesLoaded. A failure shows any message, stops the refresh and disables load more.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class MessageLoadCallback extends ResultHandler {

    final SquareMessageFragment2 fragment;

    MessageLoadCallback(SquareMessageFragment2 squareMessageFragment, Object object) {
        super(object);
        fragment = squareMessageFragment;
    }

    @Override
    public void onFailure(int code, String message) {
        // Results that arrive for a detached fragment are ignored.
        if (!fragment.isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            fragment.showMessage(message);
        }

        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setLoadMoreEnabled(false);

        if (fragment.messages.size() == 0) {
            fragment.loadMessages(true);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (!fragment.isAdded()) {
            return;
        }
        String str = (String) obj;
        // An empty or null reply is treated as no data, so loadMessages(true) runs, as it does
        // after a failure with an empty list.
        if (TextUtils.isEmpty(str)) {
            fragment.loadMessages(true);
        } else {
            fragment.onMessagesLoaded(str);
        }
    }

}
