/*
 * Background task that checks whether a party is valid and sends the boolean to the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class TradeCheckTask extends BackgroundTask {

    TradeCheckTask(TradeCheckActions owner, ResultHandler handler, String partyId) {
        super (handler);
        this.owner = owner;
        this.partyId = partyId;
    }

    final TradeCheckActions owner;
    final String partyId;

    @Override
    public void doInBackground() throws BusinessException {
        // A false result still goes out through sendSuccess; only an exception from checkValid
        // stops it.
        boolean result = owner.tradeApi.checkValid(partyId);
        sendSuccess(result);
    }
}
