/*
 * Task behind DriverStatusManager.fetchCarStatus: it reads the owner's driverStore and hands the
 * result of getName to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchCarStatusTask extends BackgroundTask {
    final DriverStatusManager owner;

    FetchCarStatusTask(DriverStatusManager owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.driverStore.getName());
    }
}
