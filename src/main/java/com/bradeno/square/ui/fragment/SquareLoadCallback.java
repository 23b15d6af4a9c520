/*
 * Result handler for the home fragment's message load. Success switches the empty header to the
 * no-posts text and passes the string body to onMessagesLoaded. Failure shows the error text if
 * there is any, switches to the no-posts state and resets the list. Both do nothing once the
 * fragment is detached.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class SquareLoadCallback extends ResultHandler {
    final SquareHomeFragment fragment;

    SquareLoadCallback(SquareHomeFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object baseEntity) {
        if (fragment.isAdded()) {
            String result = (String) baseEntity;
            fragment.showEmptyState(false);
            fragment.onMessagesLoaded(result);
        }
    }

    @Override
    public void onFailure(int i, String msg) {
        if (fragment.isAdded()) {
            if (!TextUtils.isEmpty(msg)) {
                fragment.showToast(msg);
            }
            fragment.showEmptyState(false);
            fragment.resetList();
        }
    }
}
