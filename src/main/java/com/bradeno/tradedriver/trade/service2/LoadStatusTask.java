package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Runs goodsInfoApi.addAttentionLine (adds the attention line) on the facade. A BusinessException from that call propagates, and
 * sendSuccess is then never reached.
 */
class LoadStatusTask extends BackgroundTask {
    final GoodsInfoActions facade;

    LoadStatusTask(GoodsInfoActions facade, ResultHandler resultHandler) {
        super(resultHandler);
        this.facade = facade;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(facade.goodsInfoApi.addAttentionLine());
    }
}
