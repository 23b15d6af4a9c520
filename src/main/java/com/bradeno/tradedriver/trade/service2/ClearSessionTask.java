package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class ClearSessionTask extends BackgroundTask {
    final AccountManager owner;
    final String key;

    ClearSessionTask(AccountManager owner, ResultHandler resultHandler, String key) {
        super(resultHandler);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // submitPrize's result, if any, is not sent. Without sendSuccess the handler receives no
        // success value.
        this.owner.accountStore.submitPrize(this.key);
    }
}
