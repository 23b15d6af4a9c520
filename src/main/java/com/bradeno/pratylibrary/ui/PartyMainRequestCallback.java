/*
 * Finishes a PartyMainActivity request. Both outcomes dismiss LoadingDialog and show a toast, and
 * only success reloads the party data through loadPartyByPhone.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class PartyMainRequestCallback implements ResponseCallback {

    final PartyMainActivity activity;

    PartyMainRequestCallback(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.dismiss();
        // On success the toast text is the response's msg; on failure it is the raw response
        // string.
        activity.showToast(response.getMsg());
        activity.loadPartyByPhone();
    }

    @Override
    public void onFailure(int statusCode, String response) {
        LoadingDialog.dismiss();
        activity.showToast(response);
    }
}
