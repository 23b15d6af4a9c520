/*
 * Receives the auth-info reply that checkApplyStatus requests and, if the host activity still
 * exists and is not finishing, runs PartyAuthInfoRunnable on the UI thread with the success flag,
 * response and message.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.callback.ResponseCallback;

class PartyAuthInfoCallback implements ResponseCallback {
    final StoredValueCardFragment fragment;

    PartyAuthInfoCallback(StoredValueCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isSuccess, int requestCode, String message, BaseResponse result) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new PartyAuthInfoRunnable(this, isSuccess, result, message));
        }
    }
}
