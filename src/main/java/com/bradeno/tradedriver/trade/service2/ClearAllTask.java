/*
 * Task behind RouteProofService.loadWaybillState: it reads the shared repository through its owner
 * and hands getWaybillState's result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class ClearAllTask extends BackgroundTask {
    final RouteProofService owner;

    ClearAllTask(RouteProofService owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.getWaybillState());
    }
}
