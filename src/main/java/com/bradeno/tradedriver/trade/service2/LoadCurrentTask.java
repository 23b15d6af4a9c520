/*
 * Backs TradeService.removeAllCallRecords by calling the repository's removeAllCallRecords. A
 * BusinessException thrown there leaves doInBackground before sendSuccess runs.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadCurrentTask extends BackgroundTask {
    final TradeService owner;

    LoadCurrentTask(TradeService owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Takes no input. removeAllCallRecords's result is passed straight to sendSuccess.
        sendSuccess(owner.repository.removeAllCallRecords());
    }
}
