package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GoodsDetailTask extends BackgroundTask {

    GoodsDetailTask(GoodsInfoActions owner, ResultHandler handler, String key, String key1) {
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
        // Both keys go to getGoodsDetail in the order received, and the detail it returns is sent
        // unchanged.
        sendSuccess(owner.goodsInfoApi.getGoodsDetail(key, key1));
    }
}
