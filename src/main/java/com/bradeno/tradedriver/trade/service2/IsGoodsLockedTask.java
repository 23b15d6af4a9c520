package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class IsGoodsLockedTask extends BackgroundTask {

    IsGoodsLockedTask(GoodsInfoActions owner, ResultHandler handler, String goodsSourceId) {
        super(handler);
        this.owner = owner;
        this.goodsSourceId = goodsSourceId;
    }

    final GoodsInfoActions owner;
    final String goodsSourceId;

    @Override
    public void doInBackground() throws BusinessException {
        // A false result (not reported yet) is still delivered through sendSuccess. Only an
        // exception from isGoodsReported counts as failure.
        boolean result = owner.goodsInfoApi.isGoodsReported(goodsSourceId);
        sendSuccess(result);
    }
}
