package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;

/**
 * Built without a handler. The value markCalled returns is not used and never reaches a caller.
 */
class ClearGoodsTask extends BackgroundTask {

    ClearGoodsTask(GoodsInfoActions owner, String goodsSourceId) {
        this.owner = owner;
        this.goodsSourceId = goodsSourceId;
    }

    final GoodsInfoActions owner;
    final String goodsSourceId;

    @Override
    public void doInBackground() throws BusinessException {
        owner.goodsInfoApi.markCalled(goodsSourceId);
    }
}
