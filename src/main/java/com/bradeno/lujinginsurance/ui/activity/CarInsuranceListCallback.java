package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

import java.util.List;

class CarInsuranceListCallback extends ResultHandler {

    final CarInsuranceListActivity activity;

    CarInsuranceListCallback(CarInsuranceListActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List infos = (List) result;
        // A null or empty list falls back to updateHeaders instead of the banner, and onFailure
        // takes the same fallback.
        if (result == null || infos.isEmpty()) {
            activity.updateHeaders();
        } else {
            activity.adView.setAds(infos);
        }
        // Success and failure both end with setRefreshing(true) on refreshLayout, so both outcomes
        // leave it in the same state.
        activity.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(int status, String msg) {
        activity.updateHeaders();
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
        activity.refreshLayout.setRefreshing(true);
    }
}
