/*
 * Task behind DriverStatusManager.stopService: it calls getPhone on the owner's store.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;

class StopServiceTask extends BackgroundTask {
    final DriverStatusManager owner;

    StopServiceTask(DriverStatusManager owner) {
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // With no handler and no sendSuccess, the returned value is dropped.
        this.owner.driverStore.getPhone();
    }
}
