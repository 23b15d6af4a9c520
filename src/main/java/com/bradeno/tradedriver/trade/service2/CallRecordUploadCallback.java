/*
 * Applies the server reply to a call-record upload to the shared call record, according to the
 * stage the callback was created for.
 */
package com.bradeno.tradedriver.trade.service2;

import android.text.TextUtils;

import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.model.entity.CallRecordBean;

import okhttp3.Headers;

class CallRecordUploadCallback implements com.bradeno.net.listener.SimpleResponseListener<CallRecordBean> {

    CallRecordUploadCallback(CallRecordManager owner, boolean clearCallRecord) {
        this.owner = owner;
        this.clearCallRecord = clearCallRecord;
    }

    final CallRecordManager owner;
    /**
     * True for the second stage, where a successful reply clears the record; false stores the
     * returned id instead.
     */
    final boolean clearCallRecord;

    @Override
    public void onSuccess(int requestCode, int responseCode, CallRecordBean response, Headers responseHeaders) {
        // A null response changes nothing, so the record keeps its current fields.
        if (response != null) {
            if (response.isSuccess()) {
                String callRecordId = response.getData();
                if (clearCallRecord) {
                    owner.clearCallRecord();
                } else {
                    // An empty id is ignored, so a later second-stage upload stays blocked until
                    // an id is set.
                    if (!TextUtils.isEmpty(callRecordId)) {
                        TfApplication.getInstance().getCallRecord().setCallRecordid(callRecordId);
                    }
                }
            } else {
                // A rejected upload clears the record, which stops any later stage for this call.
                owner.clearCallRecord();
            }
        }
    }

    @Override
    public void onError(int requestCode, int responseCode, String error) {

    }

    @Override
    public void onFailure(int requestCode, Exception exception) {

        // A transport failure also clears the record, so the second stage cannot run afterwards.
        owner.clearCallRecord();
    }
}
