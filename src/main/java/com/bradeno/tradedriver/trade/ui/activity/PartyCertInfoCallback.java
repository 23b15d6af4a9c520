/*
 * Fills the driver's name and avatar on ElectronicProofActivity from a party certificate info
 * response. The response, the cast response and its data are each checked for null in turn. Any
 * null returns at once and leaves both views unchanged.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class PartyCertInfoCallback implements ResponseCallback {

    final ElectronicProofActivity activity;

    PartyCertInfoCallback(ElectronicProofActivity children) {
        activity = children;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse == null) {
            return;
        }
        // The cast assumes the caller delivers a PartyCertInfoResponse. Any other BaseResponse
        // subtype throws ClassCastException.
        PartyCertInfoResponse response = (PartyCertInfoResponse) baseResponse;
        if (response == null) {
            return;
        }

        PartyCertInfoEntity data = response.getData();
        if (data == null) {
            return;
        }
        // The name is set before the avatar check, so it shows even when no avatar URL is passed.
        activity.driverNameText.setText(data.getRealname());

        // The signature URL is only passed when the Zstxrz text contains "已认证"; otherwise
        // loadAvatar gets null.
        if (TextUtils.isEmpty(data.getZstxrz()) || !data.getZstxrz().contains("已认证")) {
            activity.loadAvatar(activity.driverIconView, null);
        } else {
            activity.loadAvatar(activity.driverIconView, data.getUrl());
        }
    }

    /**
     * Failures are ignored, so the name and avatar keep whatever they showed before.
     */
    @Override
    public void onFailure(int errorCode, String msg) {

    }
}
