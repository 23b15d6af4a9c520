package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * The stored key is passed to goodsInfoApi.checkGoods, and whatever that call returns is what
 * sendSuccess receives.
 */
class LoadByIdTask extends BackgroundTask {
    final GoodsInfoActions facade;
    final String key;

    LoadByIdTask(GoodsInfoActions facade, ResultHandler resultHandler, String key) {
        super(resultHandler);
        this.facade = facade;
        this.key = key;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(facade.goodsInfoApi.checkGoods(key));
    }
}
