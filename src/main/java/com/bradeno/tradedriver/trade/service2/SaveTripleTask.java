package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SaveTripleTask extends BackgroundTask {
    final GoodsInfoActions facade;
    final String first;
    final String second;
    final String third;

    SaveTripleTask(GoodsInfoActions facade, ResultHandler resultHandler, String first, String second, String third) {
        super(resultHandler);
        this.facade = facade;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The three strings go to findGoods in constructor order. All are String, so swapped
        // arguments at the call site still compile.
        sendSuccess(facade.goodsInfoApi.findGoods(first, second, third));
    }
}
