/*
 * Background task started by loadUserFunctions. It calls fetchFunctionsByUser with its key, the
 * same call LoadGroupFunctionsTask makes, and sends the BaseMsg to sendSuccess.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadSecondGroupFunctionsTask extends BackgroundTask {

    final FunctionManager manager;
    final String key;

    LoadSecondGroupFunctionsTask(FunctionManager manager, ResultHandler resultHandler, String key) {
        super(resultHandler);
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException propagates out and skips sendSuccess.
        sendSuccess(manager.api.fetchFunctionsByUser(key));
    }
}
