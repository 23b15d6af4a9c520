/*
 * Background task that clears the marks of one goods source through goodsInfoApi, started by
 * GoodsInfoActions.clearGoodsMarks.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;

/**
 * Built without a handler, so whether clearGoodsMarks succeeds is never reported.
 */
class DeleteGoodsTask extends BackgroundTask {

    DeleteGoodsTask(GoodsInfoActions owner, String goodsSourceId) {
        this.owner = owner;
        this.goodsSourceId = goodsSourceId;
    }

    final GoodsInfoActions owner;
    final String goodsSourceId;

    @Override
    public void doInBackground() throws BusinessException {
        // goodsSourceId is passed as received; no null or empty check is made here.
        owner.goodsInfoApi.clearGoodsMarks(goodsSourceId);
    }
}
