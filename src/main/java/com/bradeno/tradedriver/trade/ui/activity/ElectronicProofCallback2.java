/*
 * Handles the result of signing an electronic proof after a fee payment. Both paths clear the
 * application's stored proof info first. On success it shows the payment notice. On failure it
 * shows the server message in a dialog whose button either opens the existing proof or goes to the
 * waybill detail.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.view.AlertDialogBuilder;

class ElectronicProofCallback2 extends ResultHandler {
    /**
     * The owning payment callback, used to reach the TradePayActivity.
     */
    final PayFeeCallback parent;
    final ElctronicProofInfo info;


    ElectronicProofCallback2(PayFeeCallback parent, Object holder, ElctronicProofInfo info){
        super(holder);
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onSuccess(Object result) {
        parent.activity.showNoticeDialog("信息费支付成功！请尽快联系货主准备装货");
        TfApplication.getInstance().setProofInfo(null);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        TfApplication.getInstance().setProofInfo(null);
        // 失败后的处理
        if (errorCode == 801) {
            new AlertDialogBuilder(parent.activity)
                    .init()
                    .setMessage(message)
                    .setPositiveButton("我知道了", new ProofExistedClickListener(this)).show();
        }else{
            new AlertDialogBuilder(parent.activity)
                    .init()
                    .setMessage(message)
                    .setPositiveButton("我知道了", new ProofRetryClickListener(this)).show();
        }
    }


}
