/*
 * Stores the string form of a successful result in ComplaintDetailFragment's selectedReason, which
 * RevokeCallback later places in its result message. A null result or a failure leaves it
 * unchanged.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.logic.common.ResultHandler;

class OwnerNameCallback extends ResultHandler {
    final ComplaintDetailFragment fragment;

    OwnerNameCallback(ComplaintDetailFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            fragment.selectedReason = result.toString();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
    }
}
