/*
 * Background task that follows a party: doInBackground calls the owner's goodsInfoApi.insertFocus
 * with the party, operator and focus source stored by the constructor, and passes the return value
 * to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Runs goodsInfoApi.insertFocus (follow a party) and hands the relationship to sendSuccess.
 */
class FollowPartyTask extends BackgroundTask {
    final GoodsInfoActions owner;
    final String partyId;
    final String operatorId;
    final String focusSource;

    FollowPartyTask(GoodsInfoActions owner, ResultHandler handler, String partyId, String operatorId,
                    String focusSource) {
        super(handler);
        this.owner = owner;
        this.partyId = partyId;
        this.operatorId = operatorId;
        this.focusSource = focusSource;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // If insertFocus throws a BusinessException, the exception leaves doInBackground before
        // sendSuccess runs, so the handler gets no success value.
        sendSuccess(owner.goodsInfoApi.insertFocus(partyId, operatorId, focusSource));
    }
}
