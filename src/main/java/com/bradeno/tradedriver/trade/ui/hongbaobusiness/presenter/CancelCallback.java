/*
 * Relays the result of a cancel request to the detail screen, always closing the loading indicator
 * first.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipDetailView;

class CancelCallback extends ResultHandler {

    final HongBaoPurchasePresenterImpl presenter;

    CancelCallback(HongBaoPurchasePresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    /**
     * The response body is ignored; any success shows the cancellation confirmation.
     */
    @Override
    public void onSuccess(Object obj) {
        ((VipDetailView) presenter.view).hideLoading();
        ((VipDetailView) presenter.view).showCancelSuccess();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ((VipDetailView) presenter.view).hideLoading();
        // A failure with a null or empty message only hides the loader and shows nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            ((VipDetailView) presenter.view).showCancelError(errorMessage);
        }
    }
}
