/*
 * Routes the reply to a praise list request. On success the JSON string goes to
 * SquarePraiseFragment.onMessagesLoaded. On failure the callback shows any server message and then
 * calls resetList.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class PraiseLoadCallback extends ResultHandler {

    final SquarePraiseFragment fragment;

    PraiseLoadCallback(SquarePraiseFragment squarePraiseFragment, Object object) {
        super(object);
        fragment = squarePraiseFragment;
    }


    @Override
    public void onFailure(int code, String message) {
        // Nothing is touched once the fragment is detached.
        if (!fragment.isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            fragment.showMessage(message);
        }
        fragment.resetList();
    }

    @Override
    public void onSuccess(Object obj) {
        if (!fragment.isAdded()) {
            return;
        }
        String str = (String) obj;
        fragment.onMessagesLoaded(str);
    }

}
