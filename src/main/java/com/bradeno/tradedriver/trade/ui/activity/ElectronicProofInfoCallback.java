/*
 * Receives the result of loading proof info for ElectronicProofActivity. On success it stores the
 * result in both tradeProofInfo and proofInfo, binds it to the views and refreshes the proof
 * state. A null result or a failure instead removes the confirm button's click listener, so
 * tapping confirm does nothing.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;

class ElectronicProofInfoCallback extends ResultHandler {

    final ElectronicProofActivity activity;

    ElectronicProofInfoCallback(ElectronicProofActivity children, Object userData) {
        super(userData);
        activity = children;
    }

    @Override
    public void onSuccess(Object result) {
        // The dialog is dismissed first on every path, including the null-result path.
        activity.dismissProgressDialog();
        if (result != null) {
            activity.tradeProofInfo = (ElctronicProofInfo) result;
            activity.proofInfo = activity.tradeProofInfo;
            activity.bindProofInfo(activity.tradeProofInfo);
            activity.updateProofState();
        } else {
            activity.confirmButton.setOnClickListener(null);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }

        activity.confirmButton.setOnClickListener(null);
    }
}
