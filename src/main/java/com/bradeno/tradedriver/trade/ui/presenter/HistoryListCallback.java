/*
 * Routes the paged call-record list to a HistoryView, or shows the failure message through
 * showMessage.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.HistoryCallEntity;
import com.bradeno.tradedriver.trade.ui.view.HistoryView;

import java.util.List;

class HistoryListCallback extends ResultHandler {

    final TradeBillPresenterImpl presenter;

    HistoryListCallback(TradeBillPresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // This is an unchecked cast: element types are not verified here, so a wrong element type
        // fails only when the view reads it.
        List<HistoryCallEntity> list = (List<HistoryCallEntity>) result;
        ((HistoryView) presenter.view).showHistoryList(list);
    }

    @Override
    public void onFailure(int errCode, String message) {
        ((HistoryView) presenter.view).showMessage(message);
    }
}
