/*
 * Receives the phone authorization result for CallBaseActivity. The progress dialog is closed
 * first. Success then opens the contact picker for the stored PhoneBean, and failure is passed to
 * AuthErrorHandler with the call scene.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConstants;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

/**
 * Phone auth response callback
 */
class PhoneAuthResponseCallback implements AuthResponseCallback {

    private final CallBaseActivity activity;
    private final PhoneBean phoneBean;

    PhoneAuthResponseCallback(CallBaseActivity activity, PhoneBean phoneBean) {
        this.activity = activity;
        this.phoneBean = phoneBean;
    }

    @Override
    public void onAuthResponse(int reqCode, AuthReponse reponse) {
        // The dialog is dismissed before the branch, so it closes on both outcomes.
        activity.dismissProgressDialog();
        if (reponse.isSuccess()) {
            // The activity is passed twice: as the first argument and again as the third argument
            // to showContactPicker.
            TradeUtil.showContactPicker(activity, phoneBean, activity);
        } else {
            AuthErrorHandler.handle(activity, AuthConstants.CALL_SCENE, reponse);
        }
    }
}
