/*
 * Receives the ad message for the insurance list fragment and passes its data to the fragment's ad
 * view; a null result or a failure leaves the ads unchanged.
 */
package com.bradeno.lujinginsurance.ui.bill;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.AdInfoMsg;

class InsuranceAdCallback extends ResultHandler {
    final InsuranceListFragment fragment;

    InsuranceAdCallback(InsuranceListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        if (null != t) {
            AdInfoMsg msg = (AdInfoMsg) t;
            if (null != msg) {
                this.fragment.adView.setAds(msg.getData());
            }
        }

    }

    @Override
    public void onFailure(int code, String message) {
    }
}
