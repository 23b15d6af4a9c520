package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadPaymentTask extends BackgroundTask {
    final TradeService owner;
    final String first;
    final String second;

    LoadPaymentTask(TradeService owner, ResultHandler resultHandler, String codePic, String flag) {
        super(resultHandler);
        this.owner = owner;
        this.first = codePic;
        this.second = flag;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // codePic and flag go first and second to getPayEntity. The PayEntity reaches sendSuccess,
        // not loadPayment's caller.
        sendSuccess(owner.repository.getPayEntity(first, second));
    }
}
