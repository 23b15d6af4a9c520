/*
 * Backs TradeService.loadGoodsSourceList. It holds a route filter made of an origin region, a
 * destination region and a paging offset, and when run asks the service's repository for the first
 * page of goods sources matching it.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * The six place fields are the send and arrival province, city and region, then skipCount.
 */
class SaveBatchTask extends BackgroundTask {
    final TradeService owner;
    final String fromProvince;
    final String fromCity;
    final String fromRegion;
    final String toProvince;
    final String toCity;
    final String toRegion;
    final String skipCount;

    SaveBatchTask(TradeService owner, ResultHandler resultHandler, String fromProvince, String fromCity, String fromRegion, String toProvince, String toCity, String toRegion, String skipCount) {
        super(resultHandler);
        this.owner = owner;
        this.fromProvince = fromProvince;
        this.fromCity = fromCity;
        this.fromRegion = fromRegion;
        this.toProvince = toProvince;
        this.toCity = toCity;
        this.toRegion = toRegion;
        this.skipCount = skipCount;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // All seven arguments are Strings, so this order must match getFirstPageGoodsList's
        // parameter order, because a swapped pair would still compile.
        sendSuccess(owner.repository.getFirstPageGoodsList(fromProvince, fromCity, fromRegion,
            toProvince, toCity, toRegion, skipCount));
    }
}
