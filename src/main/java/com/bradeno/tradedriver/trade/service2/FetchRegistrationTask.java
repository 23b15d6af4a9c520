/*
 * Task behind DriverStatusManager.fetchRegistration: it reads the owner's driverStore and hands
 * the result of getBalance to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchRegistrationTask extends BackgroundTask {
    final DriverStatusManager owner;

    FetchRegistrationTask(DriverStatusManager owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.driverStore.getBalance());
    }
}
