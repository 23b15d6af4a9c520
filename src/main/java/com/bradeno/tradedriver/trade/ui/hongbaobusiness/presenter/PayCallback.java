/*
 * Hands the result of payOrder to the payment screen: the loader is hidden, then either the
 * success string or the error text is shown.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipPaymentView;

class PayCallback extends ResultHandler {

    final HongBaoPurchasePresenterImpl presenter;

    PayCallback(HongBaoPurchasePresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        ((VipPaymentView) presenter.view).hideLoading();
        // A non-null body is cast to String and shown as the payment result; a null body leaves
        // the screen unchanged.
        if (obj != null) {
            ((VipPaymentView) presenter.view).showPaySuccess((String) obj);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ((VipPaymentView) presenter.view).hideLoading();
        // Empty messages produce no error display.
        if (!TextUtils.isEmpty(errorMessage)) {
            ((VipPaymentView) presenter.view).showPayError(errorMessage);
        }
    }
}
