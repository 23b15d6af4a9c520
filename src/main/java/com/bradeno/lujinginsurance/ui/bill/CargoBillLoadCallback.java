/*
 * Receives the response to a next-page cargo bill request. On both success and failure it hides
 * the loading dialog and removes the loading footer. On success it appends the returned bills, or
 * treats a null result as the end of the list.
 */
package com.bradeno.lujinginsurance.ui.bill;

import java.util.List;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CargoBillInfo;
import com.bradeno.lujinginsurance.utils.InputUtils;

class CargoBillLoadCallback extends ResultHandler {
    final CargoBillFragment fragment;

    CargoBillLoadCallback(CargoBillFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.hideLoading();
        fragment.listView.removeFooterView(fragment.footerView);

        // A null result sets noMoreData, so the next bottom scroll shows the no-more-data toast
        // instead of sending a request.
        if (data != null) {
            List<CargoBillInfo> list = (List<CargoBillInfo>) data;
            if (list != null) {
                fragment.adapter.addData(list);
                fragment.noMoreData = false;
            } else {
                fragment.noMoreData = true;
            }
        } else {
            fragment.noMoreData = true;
        }

    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Failure leaves noMoreData unchanged, so stopping at the bottom again retries the same
        // request.
        fragment.hideLoading();
        fragment.listView.removeFooterView(fragment.footerView);
        if (InputUtils.hasText(msg)) {
            fragment.showToast(msg);
        }
    }
}
