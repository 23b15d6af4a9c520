package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class StartServiceTask extends BackgroundTask {
    final DriverStatusManager owner;

    StartServiceTask(DriverStatusManager name, ResultHandler resultHandler) {
        super(resultHandler);
        this.owner = name;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // getCount's return is discarded and sendSuccess is never called, so the handler receives
        // no success value.
        this.owner.driverStore.getCount();
    }
}
