package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QueryGoodsTask extends BackgroundTask {

    QueryGoodsTask(GoodsActions owner, ResultHandler handler, String rightCode) {
        super (handler);
        this.owner = owner;
        this.rightCode = rightCode;
    }

    final GoodsActions owner;
    final String rightCode;

    @Override
    public void doInBackground() throws BusinessException {
        // The value from getRightValue for this rightCode goes to the handler as is.
        sendSuccess(owner.goodsApi.getRightValue(rightCode));
    }
}
