package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class UpdateFlagTask extends BackgroundTask {
    final TradeService owner;
    final String first;
    final String second;

    UpdateFlagTask(TradeService owner, ResultHandler resultHandler, String valueOf, String clsStatus) {
        super(resultHandler);
        this.owner = owner;
        this.first = valueOf;
        this.second = clsStatus;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // valueOf and clsStatus are passed in that order to getUserField, whose result goes to
        // sendSuccess.
        sendSuccess(owner.repository.getUserField(first, second));
    }
}
