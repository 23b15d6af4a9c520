/*
 * Receives the apply-record query result and, while the host activity is still alive, hands it to
 * ApplyRecordRunnable on the UI thread. runOnUiThread runs it at once when already on that thread
 * and posts it otherwise.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.callback.ResponseCallback;

class ApplyRecordCallback implements ResponseCallback {
    final StoredValueCardFragment fragment;

    ApplyRecordCallback(StoredValueCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, int requestCode, String message, BaseResponse response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new ApplyRecordRunnable(this, requestCode, success, message, response));
        }
    }
}
