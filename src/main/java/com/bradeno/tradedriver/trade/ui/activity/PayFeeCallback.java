/*
 * Handles the server's reply to a fee payment request from TradePayActivity. Success is split by
 * the reply's msg text. A fee-update reply stores the no-password limit flag and opens the payment
 * confirmation. A confirmed-deal reply either signs the stored electronic proof through
 * RouteProofService or shows the payment notice. Failures are routed by message text to a notice
 * dialog, a hint dialog, a non-cancelable dialog or a toast.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.model.entity.SureDealBillInfo;
import com.bradeno.tradedriver.trade.model.entity.SureDealDataInfo;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.view.AlertDialogBuilder;

class PayFeeCallback extends ResultHandler {
    final TradePayActivity activity;

    PayFeeCallback(TradePayActivity activity, Object holder){
        super(holder);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The progress dialog is closed before any branch, including a null result.
        activity.dismissProgressDialog();
        if (result == null) {
            return;
        }
        SureDealBillInfo info = (SureDealBillInfo) result;
        // Branches compare the msg text exactly; any other msg does nothing further.
        if ("信息费更新成功".equals(info.getMsg())) {
            // 走支付密码的逻辑
            SureDealDataInfo data = info.getData();
            if (data != null) {
                activity.isPwdLimited = data.isnopwdlimit();
            }
            activity.openPayConfirm();
        } else if ("司机确认成交成功".equals(info.getMsg())) {
            // 走司机确认成交
            TfApplication app = TfApplication.getInstance();
            ElctronicProofInfo elctronicProof = app.getProofInfo();
            if (elctronicProof != null) {
                // 选择凭证的逻辑处理
                if (elctronicProof.getActiontype() == 2) {
                    RouteProofService.getInstance().signProof(elctronicProof,
                            new ElectronicProofCallback2(this, activity, elctronicProof));
                } else {
                    activity.showNoticeDialog("信息费支付成功！请尽快联系货主准备装货");
                }
            } else {
                // 信息费支付成功,引导用户和货主沟通装货
                activity.showNoticeDialog("信息费支付成功！请尽快联系货主准备装货");
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.dismissProgressDialog();
        //客户端处理错误
        if (message == null || message == null) {
            return;
        }
        // The checks run in order, so a message containing the first keyword goes to the notice
        // dialog even if it also matches a later case.
        if (message.contains("运单")) {
            // 失败后的处理
            activity.showNoticeDialog(message);
        } else if ("该消费劵暂不能使用,请重新选择!".equals(message)) {
            activity.showHintDialog(message);
        } else if (message.contains("该担保费套餐不能使用")) {
            // The dialog is not cancelable, so the only way out is the button handled by
            // PayClickListener.
            new AlertDialogBuilder(activity)
                    .init()
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("我知道了", new PayClickListener(this))
                    .show();
        }else{
            activity.showToast(message);
        }
    }
}
