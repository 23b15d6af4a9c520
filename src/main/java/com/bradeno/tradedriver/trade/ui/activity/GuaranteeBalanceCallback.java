package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.common.helper.PayHelper;

/**
 * Whether the guarantee amount lies within the wallet's password-free limit: then the guarantee
 * is paid at once, otherwise the trade password is asked for first (its answer comes back to
 * onActivityResult). A failed check asks for the password as well.
 */
class GuaranteeBalanceCallback extends ResultHandler {

    final PayConfirmActivity activity;

    GuaranteeBalanceCallback(PayConfirmActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dismissProgressDialog();
        if (Boolean.TRUE.equals(obj)) {
            activity.submitPayValue();
        } else {
            PayHelper.inputPassword(activity);
        }
    }

    @Override
    public void onFailure(int errCode, String errStr) {
        activity.dismissProgressDialog();
        PayHelper.inputPassword(activity);
    }
}
