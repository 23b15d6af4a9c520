/*
 * Handles the reply to signing an electronic proof after payment. Success reports payment success.
 * On failure, code 801 offers to open the existing proof, and every other code offers to open
 * details and close the screen. Both paths clear the application-wide proof info so that a later
 * status check does not pick it up again.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.view.AlertDialogBuilder;

class ElectronicProofDeliveryCallback extends ResultHandler {

    final ElectronicProofCallback parent;
    final ElctronicProofInfo proofInfo;

    ElectronicProofDeliveryCallback(ElectronicProofCallback parent, Object activityObject, ElctronicProofInfo proofInfo) {
        super(activityObject);
        this.parent = parent;
        this.proofInfo = proofInfo;
    }

    @Override
    public void onSuccess(Object object) {
        this.parent.task.owner.activity.onPaySuccess();
        TfApplication.getInstance().setProofInfo(null);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The info is cleared before any dialog is shown, so it is gone even if the user never
        // taps; proofInfo keeps its own reference for the 801 path.
        TfApplication.getInstance().setProofInfo(null);
        if (errorCode == 801) {// 已有电子回单，跳转到电子回单页面
            new AlertDialogBuilder(this.parent.task.owner.activity).build().setMessage(errorMessage)
                .setPositiveButton("我知道了", new OpenElectronicProofClickListener(this)).show();
        } else {
            new AlertDialogBuilder(this.parent.task.owner.activity).build().setMessage(errorMessage)
                .setPositiveButton("我知道了", new ConfirmExitClickListener(this)).show();
        }
    }

}
