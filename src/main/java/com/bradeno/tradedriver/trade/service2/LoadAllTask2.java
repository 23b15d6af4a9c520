/*
 * Task behind RouteProofService.loadUnloadTag: it reads the shared repository through its owner
 * and hands getUnloadTag's result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadAllTask2 extends BackgroundTask {
    final RouteProofService owner;

    LoadAllTask2(RouteProofService owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.getUnloadTag());
    }
}
