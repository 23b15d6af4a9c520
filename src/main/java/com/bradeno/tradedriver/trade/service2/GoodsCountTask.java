/*
 * Background task that loads party info for a party and operator pair and sends it to the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GoodsCountTask extends BackgroundTask {

    GoodsCountTask(GoodsInfoActions owner, ResultHandler handler, String partyId, String operatorId) {
        super(handler);
        this.owner = owner;
        this.partyId = partyId;
        this.operatorId = operatorId;
    }

    final GoodsInfoActions owner;
    final String partyId;
    final String operatorId;

    @Override
    public void doInBackground() throws BusinessException {
        // The result goes to the handler unchanged; an exception from getPartyInfo prevents
        // sendSuccess.
        sendSuccess(owner.goodsInfoApi.getPartyInfo(partyId, operatorId));
    }
}
