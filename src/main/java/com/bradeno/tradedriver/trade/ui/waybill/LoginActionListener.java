/*
 * Confirm-dialog callback for the nearby-goods fragment. On confirm it starts a token refresh for
 * the fragment's activity and hands the outcome to LoginResultCallback, which reloads the fragment
 * on success; cancel does nothing.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.trade.callback.ConfirmCallback;

class LoginActionListener implements ConfirmCallback {

    LoginActionListener(NearbyGoodsFragment nearbyGoodsFragment) {
        this.nearbyGoodsFragment = nearbyGoodsFragment;
    }

    @Override
    public void onConfirm() {
        PartyFacade.refreshTokenWith(nearbyGoodsFragment.getActivity(), new LoginResultCallback(this));
    }

    @Override
    public void onCancel() {
    }

    NearbyGoodsFragment nearbyGoodsFragment;

}
