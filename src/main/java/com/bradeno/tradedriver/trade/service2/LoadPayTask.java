package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadPayTask extends BackgroundTask {
    final TradeService owner;
    final String key;

    LoadPayTask(TradeService owner, ResultHandler resultHandler, String orderNumber) {
        super(resultHandler);
        this.owner = owner;
        this.key = orderNumber;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The order number is stored as key and passed to checkRedPacket. That result goes to
        // sendSuccess.
        sendSuccess(owner.repository.checkRedPacket(key));
    }
}
