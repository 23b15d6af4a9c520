package com.bradeno.tradedriver.trade.ui;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradedriver.trade.callback.ActionCallback;

/**
 * Confirming the "certify to go online" tip opens the certification screens.
 */
class WifiAuthCallback implements ActionCallback {

    final FindGoodsActivity activity;

    WifiAuthCallback(FindGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        TFPartyClient.getInstance().startCertInfoMain(activity);
    }
}
