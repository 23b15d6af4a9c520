/*
 * Receives the authorization answer given before paying. Every response is first logged as the
 * first "trade_pay_after_confirm" value. Then a granted right calls submitPay, and a refused one
 * is passed to AuthErrorHandler under the TRADE_PAY right.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class PayConfirmAuthCallback implements AuthResponseCallback {
    final TradePayActivity activity;

    PayConfirmAuthCallback(TradePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int requestCode, AuthReponse response) {
        // Logged before the success check, so refusals are counted too. TradeConfirmCallback logs
        // index 1 of the same value table.
        StatUtils.logEventValue("trade_pay_after_confirm", IntentKeys.VALUES_1_TO_3[0]);
        if (response.isSuccess()) {
            this.activity.submitPay();
        } else {
            AuthErrorHandler.handleError(this.activity, AuthConfig.TRADE_PAY, response);
        }
    }
}
