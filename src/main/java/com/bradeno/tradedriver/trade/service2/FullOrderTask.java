package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FullOrderTask extends BackgroundTask {
    final TradeActions owner;
    final String fromProvince;
    final String fromCity;
    final String fromRegion;
    final String toProvince;
    final String toCity;
    final String toRegion;

    /**
     * The six strings are stored in order: the fourth becomes toProvince, the fifth toCity and the
     * sixth toRegion. saveAttention receives them in that order.
     */
    FullOrderTask(TradeActions owner, ResultHandler resultHandler, String fromProvince, String fromCity, String fromRegion, String toProvince, String toCity, String toRegion) {
        super(resultHandler);
        this.owner = owner;
        this.fromProvince = fromProvince;
        this.fromCity = fromCity;
        this.fromRegion = fromRegion;
        this.toProvince = toProvince;
        this.toCity = toCity;
        this.toRegion = toRegion;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.tradeApi.saveAttention(this.fromProvince, this.fromCity, this.fromRegion, this.toProvince, this.toCity, this.toRegion));
    }
}
