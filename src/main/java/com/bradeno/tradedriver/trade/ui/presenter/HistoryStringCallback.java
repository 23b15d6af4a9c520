/*
 * Shows a single string result from TradeService as the call number on a HistoryView, or shows the
 * failure message as a call error.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.ui.view.HistoryView;

class HistoryStringCallback extends ResultHandler {

    final TradeBillPresenterImpl presenter;

    HistoryStringCallback(TradeBillPresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String or null; any other type throws ClassCastException here.
        String telnum = (String) result;
        ((HistoryView) presenter.view).showCallNumber(telnum);
    }

    @Override
    public void onFailure(int errCode, String message) {
        ((HistoryView) presenter.view).showCallError(message);
    }
}
