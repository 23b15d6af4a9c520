/*
 * Backs TradeService.payGuaranteeAmount. It stores the trade id, trade number and password and,
 * when run, pays the guarantee amount through the service's repository.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SyncTripleTask extends BackgroundTask {
    final String tradeId;
    final String tradeNumber;
    final String password;
    /**
     * owner is declared and assigned last here, although the constructor still takes it as its
     * first argument.
     */
    final TradeService owner;

    SyncTripleTask(TradeService owner, ResultHandler resultHandler, String tradeId, String tradeNumber, String password) {
        super(resultHandler);
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
        this.password = password;
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // tradeId, tradeNumber and password are forwarded in that order to payGuaranteeAmount.
        sendSuccess(owner.repository.payGuaranteeAmount(tradeId, tradeNumber, password));
    }
}
