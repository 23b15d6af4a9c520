/*
 * Handles a reply to InsuranceActivity's insurance-type request: a list result replaces
 * insuranceTypes and goes to the adapter, and a failure stops the refresh spinner and toasts any
 * message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

import java.util.List;

class InsuranceRefreshCallback extends ResultHandler {
    final InsuranceActivity activity;

    InsuranceRefreshCallback(final InsuranceActivity insuranceActivity,
            final Object owner) {
        super(owner);
        activity = insuranceActivity;
    }

    @Override
    public void onSuccess(final Object obj) {
        // The refresh spinner stops here only on a non-null result. A null result leaves it
        // spinning here.
        if (obj != null) {
            activity.refreshLayout.setRefreshing(false);
            final List infoList = (List) obj;
            // The list is stored on the activity before the adapter receives it, so code that
            // reads insuranceTypes sees the same data the list shows.
            activity.insuranceTypes = infoList;
            activity.adapter.setData(activity.insuranceTypes);
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        activity.refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
    }
}
