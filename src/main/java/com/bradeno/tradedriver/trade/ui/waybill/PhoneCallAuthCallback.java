/*
 * Handles the authorization check made before calling from GoodsHomeFragment. The progress dialog
 * is dismissed in every case. Success opens TradeUtil's contact picker for the stored PhoneBean,
 * with the fragment as its callback. Failure goes to the shared auth error handler under
 * authCode16.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class PhoneCallAuthCallback implements AuthResponseCallback {

    final GoodsHomeFragment goodsFragment;
    final PhoneBean phone;

    PhoneCallAuthCallback(GoodsHomeFragment goodsFragment, PhoneBean phone) {
        this.goodsFragment = goodsFragment;
        this.phone = phone;
    }

    @Override
    public void onAuthResponse(int requestId, AuthReponse authReponse) {
        goodsFragment.dismissProgressDialog();
        if (authReponse.isSuccess()) {
            TradeUtil.showContactPicker(goodsFragment.getActivity(), phone, goodsFragment);
        } else {
            AuthErrorHandler.handleError(goodsFragment.getActivity(), AuthConfig.authCode16, authReponse);
        }
    }
}
