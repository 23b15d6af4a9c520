package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;

/**
 * Built without a handler, so the outcome of removeGoods is never reported to anyone.
 */
class CloseGoodsTask extends BackgroundTask {

    CloseGoodsTask(GoodsInfoActions owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    final GoodsInfoActions owner;
    final String key;

    @Override
    public void doInBackground() throws BusinessException {
        owner.goodsInfoApi.removeGoods(key);
    }
}
