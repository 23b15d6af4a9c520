package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FindPaymentTask extends BackgroundTask {
    final PaymentService owner;
    final String first;
    final String second;

    FindPaymentTask(PaymentService owner, ResultHandler resultHandler, String goodsCode, String tel) {
        super(resultHandler);
        this.owner = owner;
        this.first = goodsCode;
        this.second = tel;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // goodsCode and tel are passed in that order to getDriverRoutes. Its result goes to
        // sendSuccess.
        sendSuccess(owner.repository.getDriverRoutes(first, second));
    }
}
