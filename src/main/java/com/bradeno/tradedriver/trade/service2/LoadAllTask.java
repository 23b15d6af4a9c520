/*
 * Backs TradeService.loadAccountStatus and needs no input beyond the service. doInBackground
 * passes the repository's account status to sendSuccess and lets any BusinessException escape.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadAllTask extends BackgroundTask {
    final TradeService owner;

    LoadAllTask(TradeService owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getAccountStatus());
    }
}
