package com.bradeno.tradedriver.trade.ui.activity;

import java.util.List;

import android.view.View;

import com.bradeno.logic.common.ResultHandler;

/** Consume bill voucher list load callback */
class ConsumeBillLoadCallback extends ResultHandler {

    private final ConsumeBillList activity;

    ConsumeBillLoadCallback(ConsumeBillList activity, Object caller) {
        super(caller);
        this.activity = activity;
    }

    /**
     * Fills the voucher list and restores the earlier selection, or shows the empty layout when
     * there are no vouchers.
     */
    @Override
    public void onSuccess(Object object) {
        activity.dismissProgressDialog();
        activity.voucherList = (List) object;
        if (activity.voucherList.isEmpty()) {
            // The empty list is still handed to the adapter so old rows are cleared.
            activity.voucherAdapter.setData(activity.voucherList);
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.voucherAdapter.setData(activity.voucherList);
            // Reapplies activity.position; -1 means no voucher is chosen.
            activity.voucherAdapter.setSelectedPosition(activity.position);
            activity.voucherAdapter.setShowSelection(true);
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int errCode, String errDesc) {
        activity.dismissProgressDialog();
        // Failures close the progress dialog; a toast appears only when a message is given.
        if (errDesc != null) {
            activity.showToast(errDesc);
        }
    }
}
