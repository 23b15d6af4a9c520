/*
 * Task behind DriverStatusManager.fetchPlan: it reads the owner's driverStore and hands
 * getCreditInfo's result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchPlanTask extends BackgroundTask {
    final DriverStatusManager owner;

    FetchPlanTask(DriverStatusManager owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.driverStore.getCreditInfo());
    }
}
