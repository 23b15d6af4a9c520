/*
 * Stores the initial insured info for GoodsLandInsuredActivity, copies its product list into
 * productLists, then updates the start-side and destination-side views whose address is already
 * set. Both outcomes are skipped once the activity is finishing.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;
import com.bradeno.logic.common.ResultHandler;

class LandInitInfoCallback extends ResultHandler {
    final GoodsLandInsuredActivity activity;

    LandInitInfoCallback(GoodsLandInsuredActivity activity, Object param) {
        super(param);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The isFinishing check keeps a late reply from writing fields or updating views of a
        // screen that is closing.
        if (!this.activity.isFinishing()) {
            this.activity.initInsuredInfo = (InintInsuredInfo) object;
            this.activity.productLists = this.activity.initInsuredInfo.getDadiproducts();
            // Each end's product views are refreshed only when that end's address is already set.
            if (!TextUtils.isEmpty(this.activity.insurancePara.getStrStartAddress())) {
                this.activity.updateFromAddressType();
            }
            if (!TextUtils.isEmpty(this.activity.insurancePara.getStrToAddress())) {
                this.activity.updateToAddressType();
            }
        }
    }

    @Override
    public void onFailure(int errorNum, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.showToast(message);
        }
    }
}
