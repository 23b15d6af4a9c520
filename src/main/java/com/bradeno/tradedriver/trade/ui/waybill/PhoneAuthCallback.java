/*
 * Completes an auth check started from the nearby-goods fragment. It dismisses the progress dialog
 * on both outcomes. On success it shows the contact picker for the stored PhoneBean, with the
 * fragment as receiver. On failure it passes the response to AuthErrorHandler together with
 * AuthConfig.authCode16.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class PhoneAuthCallback implements AuthResponseCallback {

    PhoneAuthCallback(NearbyGoodsFragment nearbyGoodsFragment,
                      PhoneBean phoneBean) {
        this.nearbyGoodsFragment = nearbyGoodsFragment;
        this.phoneBean = phoneBean;
    }

    @Override
    public void onAuthResponse(int i, AuthReponse response) {
        nearbyGoodsFragment.dismissProgressDialog();
        if (response.isSuccess()) {
            TradeUtil.showContactPicker(nearbyGoodsFragment.getActivity(), phoneBean, nearbyGoodsFragment);
        } else {
            AuthErrorHandler.handle(nearbyGoodsFragment.getActivity(), AuthConfig.authCode16, response);
        }
    }

    NearbyGoodsFragment nearbyGoodsFragment;

    PhoneBean phoneBean;

}
