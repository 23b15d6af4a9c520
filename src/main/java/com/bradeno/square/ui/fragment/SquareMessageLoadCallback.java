/*
 * Handles the list request of SquareMessageFragment3. Non-empty JSON goes to onMessagesLoaded. An
 * empty or null result, or a failure, calls resetList, and a failure also shows any non-empty
 * message. Nothing happens once the fragment is no longer added.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class SquareMessageLoadCallback extends ResultHandler {

    @Override
    public void onSuccess(Object obj) {
        if(fragment.isAdded()){
            String s = (String)obj;
            if (!TextUtils.isEmpty(s)) {
                fragment.onMessagesLoaded(s);
            } else {
                fragment.resetList();
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if(fragment.isAdded()){
            if (!TextUtils.isEmpty(message)) {
                fragment.showToast(message);
            }
            fragment.resetList();
        }
    }

    SquareMessageLoadCallback(SquareMessageFragment3 messageFragment, Object owner) {
        super(owner);
        fragment = messageFragment;
    }

    final SquareMessageFragment3 fragment;
}
