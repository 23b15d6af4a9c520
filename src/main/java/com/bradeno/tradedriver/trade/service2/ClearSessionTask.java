/*
 * Task behind AccountManager.submitPrize: it keeps the content id given at construction and
 * forwards it to the account store when doInBackground runs.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class ClearSessionTask extends BackgroundTask {
    final AccountManager owner;
    final String contentId;

    ClearSessionTask(AccountManager owner, ResultHandler resultHandler, String contentId) {
        super(resultHandler);
        this.owner = owner;
        this.contentId = contentId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // submitPrize returns nothing, so the handler gets a valueless success once it returns.
        this.owner.accountStore.submitPrize(this.contentId);
        // If submitPrize throws BusinessException, the method leaves before this line, so no
        // success is sent.
        sendSuccess();
    }
}
