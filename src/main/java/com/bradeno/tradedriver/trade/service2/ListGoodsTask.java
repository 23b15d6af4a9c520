/*
 * Background task that reads the view-telephone right from goodsApi and sends it to the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class ListGoodsTask extends BackgroundTask {

    ListGoodsTask(GoodsActions owner, ResultHandler handler) {
        super(handler);
        this.owner = owner;
    }

    final GoodsActions owner;

    @Override
    public void doInBackground() throws BusinessException {
        // Takes no input, and the right is sent unchanged.
        sendSuccess(owner.goodsApi.getViewTelephoneRight());
    }
}
