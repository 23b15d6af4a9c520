package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;

/**
 * Built without a handler, so the outcome of markGoodsRead is never reported to anyone.
 */
class CloseGoodsTask extends BackgroundTask {

    CloseGoodsTask(GoodsInfoActions owner, String goodsSourceId) {
        this.owner = owner;
        this.goodsSourceId = goodsSourceId;
    }

    final GoodsInfoActions owner;
    final String goodsSourceId;

    @Override
    public void doInBackground() throws BusinessException {
        owner.goodsInfoApi.markGoodsRead(goodsSourceId);
    }
}
