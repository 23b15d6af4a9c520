/*
 * Carries a transaction amount from TradeService.checkNoPwdLimit into a background call on the
 * service's repository. The amount stays a String throughout, so no parsing or range check happens
 * in this task.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class CheckTradeTask extends BackgroundTask {
    final TradeService owner;
    final String transactionAmount;

    CheckTradeTask(TradeService owner, ResultHandler resultHandler, String transactionAmount) {
        super(resultHandler);
        this.owner = owner;
        this.transactionAmount = transactionAmount;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // isNoPwdLimit's result is delivered through sendSuccess. TradeService.checkNoPwdLimit
        // itself returns false regardless.
        sendSuccess(owner.repository.isNoPwdLimit(transactionAmount));
    }
}
