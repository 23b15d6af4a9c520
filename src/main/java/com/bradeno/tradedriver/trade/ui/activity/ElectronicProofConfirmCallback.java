package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

/**
 * Answer of confirming (signing) the voucher: once signed the screen closes with RESULT_OK; a
 * refusal keeps it open with the server's message.
 */
class ElectronicProofConfirmCallback extends ResultHandler {

    final ElectronicProofActivity activity;

    ElectronicProofConfirmCallback(ElectronicProofActivity activity, Object userData) {
        super(userData);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgressDialog();
        if (result instanceof String && !TextUtils.isEmpty((String) result)) {
            activity.showToast((String) result);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }
    }
}
