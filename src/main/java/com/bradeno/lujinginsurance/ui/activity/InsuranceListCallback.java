/*
 * Receives the ad list for InsuranceActivity. A non-empty list goes to the ad view. A null or
 * empty list, or a failure, replaces the ad header of the list view with the footer view, and a
 * failure also toasts any message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

import java.util.List;

class InsuranceListCallback extends ResultHandler {
    final InsuranceActivity activity;

    InsuranceListCallback(final InsuranceActivity activity, final Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object obj) {
        final List infoList = (List) obj;
        // Casting null is allowed, so the null check after the cast still catches a null reply.
        if (obj == null || infoList.isEmpty()) {
            activity.listView.removeHeaderView(activity.adView);
            activity.listView.addHeaderView(activity.footerView);
        } else {
            activity.adView.setAds(infoList);
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        activity.listView.removeHeaderView(activity.adView);
        activity.listView.addHeaderView(activity.footerView);
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
    }
}
