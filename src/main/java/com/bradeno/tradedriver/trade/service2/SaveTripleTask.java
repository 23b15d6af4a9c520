package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SaveTripleTask extends BackgroundTask {
    final GoodsInfoActions facade;
    final String fromProvince;
    final String fromCity;
    final String fromRegion;

    SaveTripleTask(GoodsInfoActions facade, ResultHandler resultHandler, String fromProvince, String fromCity, String fromRegion) {
        super(resultHandler);
        this.facade = facade;
        this.fromProvince = fromProvince;
        this.fromCity = fromCity;
        this.fromRegion = fromRegion;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The three strings go to setFilterFrom in constructor order. All are String, so swapped
        // arguments at the call site still compile.
        sendSuccess(facade.goodsInfoApi.setFilterFrom(fromProvince, fromCity, fromRegion));
    }
}
