/*
 * Task behind DriverStatusManager.startService: it reads the owner's driverStore and hands
 * getCount's result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class StartServiceTask extends BackgroundTask {
    final DriverStatusManager owner;

    StartServiceTask(DriverStatusManager owner, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The success value is getCount's result, the remaining call count.
        sendSuccess(this.owner.driverStore.getCount());
    }
}
