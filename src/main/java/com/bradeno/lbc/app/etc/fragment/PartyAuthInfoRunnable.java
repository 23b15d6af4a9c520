/*
 * Handles the auth-info reply on the UI thread. It clears loading and, when the response reports
 * success and carries data, caches the car plate number in AppUtils before querying apply records.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.biz.partyApi.partycs.response.PartyAuthInfoResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.util.AppUtils;

class PartyAuthInfoRunnable implements Runnable {
    final PartyAuthInfoCallback owner;
    final boolean success;
    final BaseResponse response;
    final String message;

    PartyAuthInfoRunnable(PartyAuthInfoCallback owner, boolean success, BaseResponse response, String message) {
        this.owner = owner;
        this.success = success;
        this.response = response;
        this.message = message;
    }

    @Override
    public void run() {
        this.owner.fragment.hideLoading();
        if (this.success) {
            PartyAuthInfoResponse response = ((PartyAuthInfoResponse) this.response);
            if (response.isSuccess() && response.getData() != null) {
                AppUtils.setPlateNo(response.getData().getCarplatenumber());
            }
            // The record query runs even when no plate was stored; ApplyRecordRunnable then deals
            // with the empty plate.
            this.owner.fragment.requestApplyRecords();
        } else {
            this.owner.fragment.showError(this.message);
        }
    }
}
