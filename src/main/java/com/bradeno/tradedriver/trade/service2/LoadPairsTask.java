package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadPairsTask extends BackgroundTask {
    final TradeService owner;
    final String first;
    final String second;

    LoadPairsTask(TradeService owner, ResultHandler resultHandler, String parkCode, String couplet_prefix) {
        super(resultHandler);
        this.owner = owner;
        this.first = parkCode;
        this.second = couplet_prefix;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // parkCode and couplet_prefix go first and second to getRedPacketKey. Both are String, so
        // order is not checked.
        sendSuccess(owner.repository.getRedPacketKey(first, second));
    }
}
