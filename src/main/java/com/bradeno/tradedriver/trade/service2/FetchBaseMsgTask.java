/*
 * Background task that loads the right message from goodsApi and passes it to the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchBaseMsgTask extends BackgroundTask {

    FetchBaseMsgTask(GoodsActions owner, ResultHandler handler) {
        super (handler);
        this.owner = owner;
    }

    final GoodsActions owner;

    @Override
    public void doInBackground() throws BusinessException {
        // The value is sent unchanged; if getRightMsg throws, no success is sent.
        sendSuccess(owner.goodsApi.getRightMsg());
    }
}
