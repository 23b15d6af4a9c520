/*
 * Background task that passes its key to fetchFunctionsByGroup, not fetchFunctionsByRole, and
 * sends the BaseMsg result to sendSuccess.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadRoleFunctionsTask extends BackgroundTask {

    final FunctionManager manager;
    /**
     * Stored unchanged from the code given to loadRoleFunctions.
     */
    final String key;

    LoadRoleFunctionsTask(FunctionManager manager, ResultHandler resultHandler, String key) {
        super(resultHandler);
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(manager.api.fetchFunctionsByGroup(key));
    }
}
