package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchPaymentTask extends BackgroundTask {
    final PaymentService owner;
    final String key;

    FetchPaymentTask(PaymentService owner, ResultHandler resultHandler, String orderNumber) {
        super(resultHandler);
        this.owner = owner;
        this.key = orderNumber;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // orderNumber is stored as key and passed to getAuthIcon. That result goes to sendSuccess.
        sendSuccess(owner.repository.getAuthIcon(key));
    }
}
