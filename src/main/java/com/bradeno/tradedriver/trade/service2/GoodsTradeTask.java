package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

class GoodsTradeTask extends BackgroundTask {

    GoodsTradeTask(GoodsInfoActions owner, ResultHandler handler, String key, int key1, DeviceInfo key2) {
        super(handler);
        this.owner = owner;
        this.key = key;
        this.key1 = key1;
        this.key2 = key2;
    }

    final GoodsInfoActions owner;
    final String key;
    final int key1;
    final DeviceInfo key2;

    @Override
    public void doInBackground() throws BusinessException {
        // The three values go to getGoodsPageByType in the order received. If it throws
        // BusinessException, sendSuccess is never reached.
        sendSuccess(owner.goodsInfoApi.getGoodsPageByType(key, key1, key2));
    }
}
