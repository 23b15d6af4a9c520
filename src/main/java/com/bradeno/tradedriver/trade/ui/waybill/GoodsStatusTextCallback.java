/*
 * Passes the string form of a successful result to GoodsHomeFragment's location dialog. Failures
 * are ignored and show nothing to the user.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.logic.common.ResultHandler;

class GoodsStatusTextCallback extends ResultHandler {

    final GoodsHomeFragment goodsFragment;

    GoodsStatusTextCallback(GoodsHomeFragment goodsFragment, Object owner) {
        super(owner);
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        String message = obj.toString();
        goodsFragment.showLocationDialog(message);
    }

    @Override
    public void onFailure(int i, String s) {
    }
}
