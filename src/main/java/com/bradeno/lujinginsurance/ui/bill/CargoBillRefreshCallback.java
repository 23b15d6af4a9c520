/*
 * Receives the response to the first-page cargo bill request. Non-null data replaces the adapter
 * contents and shows the list. A null result hides the list and shows the empty view, with the
 * no-cargo-bill text and no retry button.
 */
package com.bradeno.lujinginsurance.ui.bill;

import java.util.List;

import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.CargoBillInfo;
import com.bradeno.lujinginsurance.utils.InputUtils;

class CargoBillRefreshCallback extends ResultHandler {
    final CargoBillFragment fragment;

    CargoBillRefreshCallback(CargoBillFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.hideLoading();
        if (data != null) {
            // setData replaces rather than appends, and noMoreData is reset so paging can start
            // again after this page.
            fragment.adapter.setData((List<CargoBillInfo>) data);
            fragment.noMoreData = false;
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            // Scrolls back to the top so the new first page is in view.
            fragment.listView.setSelection(0);
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyText.setText(fragment.getString(R2.StringRes.no_cargo_bill));
            fragment.retryButton.setVisibility(View.GONE);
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
