/*
 * Task behind DriverStatusManager.fetchOnline: it reads the owner's driverStore and hands
 * isVerified's result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchOnlineTask extends BackgroundTask {
    final DriverStatusManager owner;

    FetchOnlineTask(DriverStatusManager owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.driverStore.isVerified());
    }
}
