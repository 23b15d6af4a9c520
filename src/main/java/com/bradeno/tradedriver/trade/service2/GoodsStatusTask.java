package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GoodsStatusTask extends BackgroundTask {

    GoodsStatusTask(GoodsInfoActions owner, ResultHandler handler, String fromPartyId, String skipCount) {
        super(handler);
        this.owner = owner;
        this.fromPartyId = fromPartyId;
        this.skipCount = skipCount;
    }

    final GoodsInfoActions owner;
    final String fromPartyId;
    final String skipCount;

    @Override
    public void doInBackground() throws BusinessException {
        // Both keys go to getGoodsByParty in the order received, and its result is passed to the
        // handler unchanged.
        sendSuccess(owner.goodsInfoApi.getGoodsByParty(fromPartyId, skipCount));
    }
}
