/*
 * Handles the reply to uploading an electronic proof. Both outcomes report payment success,
 * because this path runs only after the trade status has already come back as a deal.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;

class ElectronicProofSaveCallback extends ResultHandler {

    final ElectronicProofCallback parent;

    ElectronicProofSaveCallback(ElectronicProofCallback parent, Object activityObject) {
        super(activityObject);
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object object) {
        this.parent.task.owner.activity.onPaySuccess();
        TfApplication.getInstance().setProofInfo(null);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Unlike onSuccess, a failed upload leaves the stored proof info in place.
        this.parent.task.owner.activity.onPaySuccess();
    }

}
