/*
 * Confirm-dialog callback for GoodsHomeFragment. Confirming refreshes the login token, and
 * PartyClientResultCallback uploads the location once login succeeds; cancelling does nothing.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.trade.callback.ConfirmCallback;

class LoginCheckCallback implements ConfirmCallback {

    final GoodsHomeFragment goodsFragment;

    LoginCheckCallback(GoodsHomeFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onConfirm() {
        PartyFacade.refreshTokenWith(goodsFragment.getActivity(), new PartyClientResultCallback(this));
    }

    @Override
    public void onCancel() {
        // Empty implementation
    }
}
