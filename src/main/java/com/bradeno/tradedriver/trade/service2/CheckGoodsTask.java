/*
 * Background task that asks goodsInfoApi whether a goods source is open and passes the boolean to
 * the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class CheckGoodsTask extends BackgroundTask {

    CheckGoodsTask(GoodsInfoActions owner, ResultHandler handler, String goodsSourceId) {
        super(handler);
        this.owner = owner;
        this.goodsSourceId = goodsSourceId;
    }

    final GoodsInfoActions owner;
    final String goodsSourceId;

    @Override
    public void doInBackground() throws BusinessException {
        // false is a normal result sent through sendSuccess; only an exception from isGoodsOpen
        // skips it.
        boolean result = owner.goodsInfoApi.isGoodsOpen(goodsSourceId);
        sendSuccess(result);
    }
}
