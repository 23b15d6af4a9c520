/*
 * Backs TradeService.loadCallRecords. It keeps the int index as given and, when run, fetches call
 * history for that index through the repository's getCallHistory, with no range check.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class RemoveByIndexTask extends BackgroundTask {
    final TradeService owner;
    final int index;

    RemoveByIndexTask(TradeService owner, ResultHandler resultHandler, int index) {
        super(resultHandler);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getCallHistory(index));
    }
}
