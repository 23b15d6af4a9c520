package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class CheckFlagTask extends BackgroundTask {
    final TradeService owner;
    final String partyId;

    CheckFlagTask(TradeService owner, ResultHandler resultHandler, String partyId) {
        super(resultHandler);
        this.owner = owner;
        this.partyId = partyId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // partyId goes to cancelVipAmount, and its result is delivered via sendSuccess rather than
        // returned.
        sendSuccess(owner.repository.cancelVipAmount(partyId));
    }
}
