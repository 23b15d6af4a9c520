/*
 * Receives an authentication result for the attention list's phone action. It closes the progress
 * dialog first. On success it shows the contact picker for the stored PhoneBean, with the activity
 * as both context and listener. On failure it hands the response to AuthErrorHandler with
 * authCode16.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class PhoneCallAuthCallback implements AuthResponseCallback {
    final TradeAttentionConcreteListActivity activity;
    final PhoneBean bean;

    PhoneCallAuthCallback(TradeAttentionConcreteListActivity activity, PhoneBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onAuthResponse(int requestCode, AuthReponse authReponse) {
        activity.dismissProgressDialog();
        if (authReponse.isSuccess()) {
            // 认证成功
            TradeUtil.showContactPicker(activity, bean, activity);
        } else {
            AuthErrorHandler.handleError(activity, AuthConfig.authCode16, authReponse);
        }
    }
}
