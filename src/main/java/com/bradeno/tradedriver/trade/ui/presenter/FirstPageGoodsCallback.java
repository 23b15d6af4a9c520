/*
 * Forwards first-page goods results to a FirstPageView: success passes the FirstPageGoodsInfo
 * through, and failure shows the message.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.ui.view.FirstPageView;

class FirstPageGoodsCallback extends ResultHandler {

    final TradeBillPresenterImpl presenter;

    FirstPageGoodsCallback(TradeBillPresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // There is no null check here, so a null result reaches showFirstPageGoods as null.
        FirstPageGoodsInfo info = (FirstPageGoodsInfo)result;
        ((FirstPageView) presenter.view).showFirstPageGoods(info);
    }

    /**
     * Unlike the attention callbacks, every failure is shown, whatever its code or message.
     */
    @Override
    public void onFailure(int errCode, String message) {
        ((FirstPageView) presenter.view).showGoodsError(message);
    }
}
