/*
 * Sets the pay-confirm activity's pendingPayment flag from an insurance detail query. A failed
 * query sets it to false.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.InsuranceDetailInfo;

class InsuranceDetailCallback extends ResultHandler {

    final PayConfirmActivity activity;

    InsuranceDetailCallback(PayConfirmActivity activity, Object activityObject) {
        super(activityObject);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // A null result leaves pendingPayment at its previous value, whereas a failed query clears
        // it.
        if (object != null) {
            InsuranceDetailInfo info = (InsuranceDetailInfo) object;
            // Only the status string "1" sets pendingPayment; any other status, null
            // included, clears it.
            if ("1".equals(info.getStatus())) {
                this.activity.pendingPayment = true;
            } else {
                this.activity.pendingPayment = false;
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // 查询失败时按 false 处理
        this.activity.pendingPayment = false;
    }

}
