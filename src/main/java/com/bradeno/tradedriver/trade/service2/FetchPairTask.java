package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchPairTask extends BackgroundTask {
    final TradeService owner;
    final String first;
    final String second;

    FetchPairTask(TradeService owner, ResultHandler resultHandler, String payVoucher, String speicialStatus) {
        super(resultHandler);
        this.owner = owner;
        this.first = payVoucher;
        this.second = speicialStatus;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // payVoucher and speicialStatus go first and second to getOrderDetail, and its result
        // reaches sendSuccess rather than fetchPair's caller.
        sendSuccess(owner.repository.getOrderDetail(first, second));
    }
}
