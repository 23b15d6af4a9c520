/*
 * Looks up the status of one attention line by its id. No method of TradeService or PaymentService
 * constructs this task, and its constructor only stores the owner and the id.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadByNameTask extends BackgroundTask {
    /**
     * Bound to TradeActions rather than TradeService. It reads tradeApi and sends getAttentionStatus's
     * result to sendSuccess.
     */
    final TradeActions owner;
    final String tradeAttentionLineId;

    LoadByNameTask(TradeActions owner, ResultHandler resultHandler, String tradeAttentionLineId) {
        super(resultHandler);
        this.owner = owner;
        this.tradeAttentionLineId = tradeAttentionLineId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.tradeApi.getAttentionStatus(tradeAttentionLineId));
    }
}
