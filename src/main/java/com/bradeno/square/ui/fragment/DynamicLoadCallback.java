/*
 * Handles the reply to a request for SquareDynamicFragment's list. On success the JSON string goes
 * to parseMessages. On failure the callback shows any message, stops the refresh spinner and
 * disables loading more.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class DynamicLoadCallback extends ResultHandler {
    final SquareDynamicFragment fragment;

    DynamicLoadCallback(
            SquareDynamicFragment squareDynamicFragment, Object object) {
        super(object);
        fragment = squareDynamicFragment;
    }

    @Override
    public void onFailure(int code, String message) {
        if (!fragment.isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            fragment.showMessage(message);
        }

        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setLoadMoreEnabled(false);

        // When no entries are shown, loadMessages(true) is called, as parseMessages does for an
        // empty list.
        if (fragment.messages2.size() == 0) {
            fragment.loadMessages(true);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (!fragment.isAdded()) {
            return;
        }
        String str = (String) obj;
        fragment.parseMessages(str);
    }

}
