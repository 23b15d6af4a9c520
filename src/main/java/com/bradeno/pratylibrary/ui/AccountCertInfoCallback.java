/*
 * Handles the reply to an account certification-info request for AccountManageActivity. On success
 * it dismisses the loading dialog, copies the account level, login level, mobile number and bound
 * flag into the activity, then redraws it. On failure it shows the message as a toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 更新账号信息
 */
class AccountCertInfoCallback implements ResponseCallback {

	final AccountManageActivity activity;

	AccountCertInfoCallback(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.dismiss();
        PartyCertInfoResponse authResponse = (PartyCertInfoResponse) response;
        activity.status = authResponse.getData().getAccountlevel();
        activity.riskLevel = authResponse.getData().getLoginlevel();
        activity.phoneNumber = authResponse.getData().getMobilenumber();
        // Only the exact string "1" counts as bound, so null or any other value gives false.
        activity.isBound = "1".equals(authResponse.getData().getMobilenumberisactive());
        activity.refreshView();
    }

    @Override
    public void onFailure(int statusCode, String message) {
        LoadingDialog.dismiss();
        activity.showToast(message);
    }

}
