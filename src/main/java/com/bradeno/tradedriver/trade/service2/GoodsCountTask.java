package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GoodsCountTask extends BackgroundTask {

    GoodsCountTask(GoodsInfoActions owner, ResultHandler handler, String key, String key1) {
        super(handler);
        this.owner = owner;
        this.key = key;
        this.key1 = key1;
    }

    final GoodsInfoActions owner;
    final String key;
    final String key1;

    @Override
    public void doInBackground() throws BusinessException {
        // Both keys go to getPartyInfo in the order received, and its result is passed to the
        // handler unchanged.
        sendSuccess(owner.goodsInfoApi.getPartyInfo(key, key1));
    }
}
