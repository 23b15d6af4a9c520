/*
 * Handles the car-insurance state reply for the option shown by the second arrow. Status "1"
 * starts GoodsInsuredActivity for result with the activity's trade params, any other status shows
 * the reply's description, and a failure shows its message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;

import com.bradeno.lujinginsurance.business.entity.CarInsuranceStateInfo;
import com.bradeno.logic.common.ResultHandler;

class CarStateToGoodsCallback extends ResultHandler {
    final SelectTypeAuthCallback authCallback;

    CarStateToGoodsCallback(SelectTypeAuthCallback authCallback, Object param) {
        super(param);
        this.authCallback = authCallback;
    }

    @Override
    public void onSuccess(Object object) {
        CarInsuranceStateInfo info = (CarInsuranceStateInfo) object;
        // A null reply does nothing: there is no toast and no navigation.
        if (info != null) {
            if ("1".equals(info.getStatus())) {
                Intent intent = new Intent();
                // The trade params go into the intent before the target class is set; request code
                // 1 comes back to the activity's onActivityResult.
                this.authCallback.activity.putTradeParams(intent);
                intent.setClass(this.authCallback.activity, GoodsInsuredActivity.class);
                this.authCallback.activity.startActivityForResult(intent, 1);
                return;
            }
            this.authCallback.activity.showToast(info.getDescription());
        }
    }

    @Override
    public void onFailure(int errorNum, String message) {
        this.authCallback.activity.showToast(message);
    }
}
