/*
 * Background task that looks up functions by user type with its key, via fetchFunctionsByUser, and
 * passes the BaseMsg to sendSuccess.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadGroupFunctionsTask extends BackgroundTask {

    final FunctionManager manager;
    /**
     * The key is stored as given, so null or empty is passed straight to the api.
     */
    final String key;

    LoadGroupFunctionsTask(FunctionManager manager, ResultHandler resultHandler, String key) {
        super(resultHandler);
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(manager.api.fetchFunctionsByUser(key));
    }
}
