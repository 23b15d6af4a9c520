/*
 * Handles the goods-insurance submission for GoodsInsuredActivity: success stores the freight
 * order id in insuranceOrderId and passes it to queryInsuranceRate; failure dismisses the loading
 * dialog and shows the message unless the activity is finishing.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceSubmit;
import com.bradeno.logic.common.ResultHandler;

class SubmitInsuranceCallback extends ResultHandler {
    final GoodsInsuredActivity activity;

    SubmitInsuranceCallback(GoodsInsuredActivity activity, Object param) {
        super(param);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        GoodsInsuranceSubmit infoBean = (GoodsInsuranceSubmit) object;
        this.activity.insuranceOrderId = infoBean.getFreightinsuranceorderid();
        // The loading dialog is not dismissed on this path.
        this.activity.queryInsuranceRate(this.activity.insuranceOrderId);
    }

    @Override
    public void onFailure(int errorNum, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.loadingDialog.dismiss();
            this.activity.showToast(message);
        }
    }
}
