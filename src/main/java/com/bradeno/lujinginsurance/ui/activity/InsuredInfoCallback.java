/*
 * Receives insured info for GoodsInsuredActivity, stores it on the activity and fills the
 * goods-type and pack-type choices from it. A failure only toasts the message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;

class InsuredInfoCallback extends ResultHandler {
    final GoodsInsuredActivity activity;
    InsuredInfoCallback(GoodsInsuredActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object result) {
        // A result that arrives after the activity has started finishing is dropped, so the views
        // of a closing screen are not touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.insuredInfo = (InintInsuredInfo) result;

        activity.populateGoodsTypes(activity.insuredInfo);
        activity.populatePackTypes(activity.insuredInfo);
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showToast(error_msg);
    }
}
