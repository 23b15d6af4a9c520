package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * The stored tradeAttentionLineId is passed to goodsInfoApi.deleteAttentionLine, and whatever that
 * call returns is what sendSuccess receives.
 */
class LoadByIdTask extends BackgroundTask {
    final GoodsInfoActions facade;
    final String tradeAttentionLineId;

    LoadByIdTask(GoodsInfoActions facade, ResultHandler resultHandler, String tradeAttentionLineId) {
        super(resultHandler);
        this.facade = facade;
        this.tradeAttentionLineId = tradeAttentionLineId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(facade.goodsInfoApi.deleteAttentionLine(tradeAttentionLineId));
    }
}
