/*
 * Receives the voucher list load result for ConsumeBillList. On success it stores the list on the
 * activity, gives it to the adapter, and shows either the list or the empty layout. On failure it
 * closes the progress dialog and shows the error text.
 */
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

    @Override
    public void onSuccess(Object object) {
        activity.processDlgAction.dismiss();
        activity.vouchers = (List) object;
        // An empty list still goes to the adapter so no earlier rows remain. The list view is
        // hidden and the empty layout is shown.
        if (activity.vouchers.isEmpty()) {
            activity.adapter.setData(activity.vouchers);
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.adapter.setData(activity.vouchers);
            // For a non-empty list, the activity's current position is restored as the selected
            // row and selection is marked as made.
            activity.adapter.setSelectedPosition(activity.position);
            activity.adapter.setSelectionMade(true);
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int errCode, String errDesc) {
        activity.processDlgAction.dismiss();
        // A null description shows no toast. The progress dialog is dismissed on both success and
        // failure.
        if (errDesc != null) {
            activity.showToast(errDesc);
        }
    }
}
