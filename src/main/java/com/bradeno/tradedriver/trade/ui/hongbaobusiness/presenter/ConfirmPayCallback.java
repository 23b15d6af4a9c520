/*
 * Delivers the outcome of confirmPayment to the payment screen, hiding the loading indicator
 * before anything else.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipPaymentView;

class ConfirmPayCallback extends ResultHandler {

    final HongBaoPurchasePresenterImpl presenter;

    ConfirmPayCallback(HongBaoPurchasePresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        ((VipPaymentView) presenter.view).hideLoading();
        // A success carrying a null body hides the loader but shows no result; a non-null body is
        // cast to String, so it must be one.
        if (obj != null) {
            ((VipPaymentView) presenter.view).showConfirmResult((String) obj);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ((VipPaymentView) presenter.view).hideLoading();
        // Blank error messages are dropped without any feedback.
        if (!TextUtils.isEmpty(errorMessage)) {
            ((VipPaymentView) presenter.view).showConfirmError(errorMessage);
        }
    }
}
