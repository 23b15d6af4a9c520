package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class CancelTask extends BackgroundTask {
    final TradeService owner;
    final String key;

    CancelTask(TradeService owner, ResultHandler resultHandler, String voucherBatch) {
        super(resultHandler);
        this.owner = owner;
        this.key = voucherBatch;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The voucherBatch argument is stored as key and passed to getGuaranteeList. The result
        // goes to sendSuccess.
        sendSuccess(owner.repository.getGuaranteeList(key));
    }
}
