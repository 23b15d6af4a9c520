package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GoodsInfoByIdTask extends BackgroundTask {

    GoodsInfoByIdTask(GoodsInfoActions owner, ResultHandler handler, String fromPartyId) {
        super(handler);
        this.owner = owner;
        this.fromPartyId = fromPartyId;
    }

    final GoodsInfoActions owner;
    final String fromPartyId;

    @Override
    public void doInBackground() throws BusinessException {
        // Looks up through getPartyDetail with this fromPartyId, and the handler receives its return
        // value unchanged.
        sendSuccess(owner.goodsInfoApi.getPartyDetail(fromPartyId));
    }
}
