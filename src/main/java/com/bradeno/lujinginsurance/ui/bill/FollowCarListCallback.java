/*
 * Receives the follow-car ad list and hands a non-null list to the fragment's banner view; a
 * failure is ignored and leaves the banner unchanged.
 */
package com.bradeno.lujinginsurance.ui.bill;

import com.bradeno.logic.common.ResultHandler;

import java.util.List;

class FollowCarListCallback extends ResultHandler {
    final InsuranceHomeFragment fragment;

    FollowCarListCallback(InsuranceHomeFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        if (null != t) {
            List list = (List) t;
            this.fragment.bannerView.setAds(list);
        }

    }

    @Override
    public void onFailure(int code, String message) {
    }
}
