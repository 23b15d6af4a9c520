/*
 * Login result hook for GoodsItemClickListener2. After a successful login it calls reload(true) on
 * the nearby-goods fragment, reached through the listener's fragment reference; a failed login
 * does nothing.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.pratylibrary.TFPartyClient;

class GoodsLoginCallback implements TFPartyClient.LoginListener {

    GoodsLoginCallback(GoodsItemClickListener2 goodsItemClickListener2) {
        this.goodsItemClickListener2 = goodsItemClickListener2;
    }

    @Override
    public void onLoginResult(String userToken, boolean loginResult) {
        if (loginResult) {
            goodsItemClickListener2.nearbyGoodsFragment.reload(true);
        }
    }

    GoodsItemClickListener2 goodsItemClickListener2;

}
