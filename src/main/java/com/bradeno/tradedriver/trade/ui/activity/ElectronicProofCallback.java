/*
 * Handles the trade-status reply that PayDelayedTask fetches after a payment. For the deal status
 * it reads the application-wide pending proof info. Depending on that info's action type, it
 * uploads the proof, signs it, or reports payment success at once. Any other status shows a
 * payment-in-progress dialog, and a failure that carries a message shows a status-error dialog.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.service2.RouteProofService;

class ElectronicProofCallback extends ResultHandler {

    final PayDelayedTask task;

    ElectronicProofCallback(PayDelayedTask task, Object activityObject) {
        super(activityObject);
        this.task = task;
    }

    @Override
    public void onSuccess(Object object) {
        this.task.owner.activity.dismissProgressDialog();
        if (object != null) {
            // Calling equals on the literal means any result type can be compared without a cast;
            // only the exact deal status leads into proof handling.
            if ("成交".equals(object)) {
                ElctronicProofInfo info = TfApplication.getInstance().getProofInfo();
                if (info != null) {
                    // Type 1 goes to uploadProof with ElectronicProofSaveCallback. Type 2 goes to
                    // signProof with ElectronicProofDeliveryCallback, which also keeps the info
                    // for opening an existing proof. Any other type skips proof handling.
                    if (info.getActiontype() == 1) {
                        RouteProofService.getInstance().uploadProof(info,
                            new ElectronicProofSaveCallback(this, this.task.owner.activity));
                    } else if (info.getActiontype() == 2) {
                        RouteProofService.getInstance().signProof(info,
                            new ElectronicProofDeliveryCallback(this, this.task.owner.activity, info));
                    } else {
                        this.task.owner.activity.onPaySuccess();
                    }
                } else {
                    // With no stored proof info there is nothing to upload or sign, so payment
                    // success is reported straight away.
                    this.task.owner.activity.onPaySuccess();
                }
            } else {
                // 不成交
                this.task.owner.activity.showConfirmDialog(1, "支付中，请到运单查看详情", "我知道了");
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        this.task.owner.activity.dismissProgressDialog();
        // A null message shows no dialog, and the user sees only the progress dialog closing.
        if (message != null) {
            this.task.owner.activity.showConfirmDialog(1, "交易状态异常，请到运单详情里查看具体信息!", "我知道了");
        }
    }

}
