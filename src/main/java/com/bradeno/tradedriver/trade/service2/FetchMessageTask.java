/*
 * Background task that loads attention info from tradeApi for TradeActions.fetchMessage.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchMessageTask extends BackgroundTask {

    FetchMessageTask(TradeActions owner, ResultHandler handler) {
        super (handler);
        this.owner = owner;
    }

    final TradeActions owner;

    @Override
    public void doInBackground() throws BusinessException {
        // Takes no input, and the result goes to the handler as returned.
        sendSuccess(owner.tradeApi.getAttentionInfo());
    }
}
