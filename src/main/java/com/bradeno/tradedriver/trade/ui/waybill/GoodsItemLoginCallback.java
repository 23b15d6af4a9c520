/*
 * Login result for a goods tap that needed a phone number. A successful login restarts the goods
 * list refresh; it does not open the tapped goods, and a failure does nothing.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.pratylibrary.TFPartyClient;

class GoodsItemLoginCallback implements TFPartyClient.LoginListener {

    final GoodsItemClickListener clickListener;

    GoodsItemLoginCallback(GoodsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginResult(String message, boolean success) {
        if (success) {
            clickListener.goodsFragment.startRefresh(true);
        }
    }
}
