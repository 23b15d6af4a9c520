package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

class GoodsSearchTask extends BackgroundTask {

    GoodsSearchTask(GoodsInfoActions owner, ResultHandler handler, int key, DeviceInfo key1, String key2, String key3) {
        super(handler);
        this.owner = owner;
        this.key = key;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
    }

    final GoodsInfoActions owner;
    final int key;
    final DeviceInfo key1;
    final String key2;
    final String key3;

    @Override
    public void doInBackground() throws BusinessException {
        // The four values go to getGoodsPage in this order: the int, the device info, then the two
        // strings. The returned page goes to the handler.
        sendSuccess(owner.goodsInfoApi.getGoodsPage(key, key1, key2, key3));
    }
}
