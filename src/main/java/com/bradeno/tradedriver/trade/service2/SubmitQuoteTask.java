/*
 * Backs TradeService.payTradeAmount by paying a trade's amount through the service's repository,
 * using the trade id, trade number, password and a prepare-consume flag, all kept as Strings.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * payTradeAmount receives tradeId, tradeNumber, password and hasPrepareConsume in that order.
 */
class SubmitQuoteTask extends BackgroundTask {
    final TradeService owner;
    final String tradeId;
    final String tradeNumber;
    final String password;
    /**
     * hasPrepareConsume stays a String rather than a boolean and is forwarded unchanged, because
     * nothing in this task interprets it.
     */
    final String hasPrepareConsume;

    SubmitQuoteTask(TradeService owner, ResultHandler resultHandler, String tradeId, String tradeNumber, String password, String hasPrepareConsume) {
        super(resultHandler);
        this.owner = owner;
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
        this.password = password;
        this.hasPrepareConsume = hasPrepareConsume;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.payTradeAmount(tradeId, tradeNumber, password, hasPrepareConsume));
    }
}
