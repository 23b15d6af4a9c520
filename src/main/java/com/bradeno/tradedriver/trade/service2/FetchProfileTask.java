/*
 * Task behind AccountManager.fetchProfile: it reads the account store through its owner and hands
 * getPrizeRule's result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchProfileTask extends BackgroundTask {
    final AccountManager owner;

    FetchProfileTask(AccountManager owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.accountStore.getPrizeRule());
    }
}
