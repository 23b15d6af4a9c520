/*
 * Background task that loads the detail of one goods source, keyed by goodsSourceId together with
 * onlyCode, and sends it to the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GoodsDetailTask extends BackgroundTask {

    GoodsDetailTask(GoodsInfoActions owner, ResultHandler handler, String goodsSourceId, String onlyCode) {
        super(handler);
        this.owner = owner;
        this.goodsSourceId = goodsSourceId;
        this.onlyCode = onlyCode;
    }

    final GoodsInfoActions owner;
    final String goodsSourceId;
    final String onlyCode;

    @Override
    public void doInBackground() throws BusinessException {
        // Both keys go to getGoodsDetail in the order received; no success is sent if it throws.
        sendSuccess(owner.goodsInfoApi.getGoodsDetail(goodsSourceId, onlyCode));
    }
}
