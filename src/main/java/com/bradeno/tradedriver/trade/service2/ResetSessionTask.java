/*
 * Backs TradeService.cancelEmptyCar by calling the repository's cancelEmptyCar. Because no return
 * value from that call is used, the task signals success with no payload.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class ResetSessionTask extends BackgroundTask {
    final TradeService owner;

    ResetSessionTask(TradeService owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The valueless sendSuccess runs only if cancelEmptyCar returns without throwing.
        owner.repository.cancelEmptyCar();
        sendSuccess();
    }
}
