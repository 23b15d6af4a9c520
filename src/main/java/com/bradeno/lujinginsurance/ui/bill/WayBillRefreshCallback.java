/*
 * Handles the first-page waybill response. Non-null data replaces the adapter contents and shows
 * the list from its top. A null result hides the list and shows the empty view, whose button
 * starts a new insurance.
 */
package com.bradeno.lujinginsurance.ui.bill;

import java.util.List;

import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.WayBillInffo;
import com.bradeno.lujinginsurance.utils.InputUtils;

class WayBillRefreshCallback extends ResultHandler {
    final WayBillFragment fragment;

    WayBillRefreshCallback(WayBillFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.hideLoading();
        if (data != null) {
            fragment.adapter.replaceAll((List<WayBillInffo>) data);
            // noMoreData is reset so paging can start again after this page.
            fragment.noMoreData = false;
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.listView.setSelection(0);
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // On failure the views stay as they were; only a non-empty message is shown as a toast.
        fragment.hideLoading();
        if (InputUtils.hasText(msg)) {
            fragment.showToast(msg);
        }
    }
}
