/*
 * Backs TradeService.payVipDriverOrder. It keeps the party id and password as given and, when run,
 * places the VIP driver order through the service's repository, and a BusinessException from that
 * call escapes doInBackground uncaught.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class UpdateFlagTask extends BackgroundTask {
    final TradeService owner;
    final String partyId;
    final String password;

    UpdateFlagTask(TradeService owner, ResultHandler resultHandler, String partyId, String password) {
        super(resultHandler);
        this.owner = owner;
        this.partyId = partyId;
        this.password = password;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // partyId and password are passed in that order to payVipDriverOrder, whose result goes to
        // sendSuccess.
        sendSuccess(owner.repository.payVipDriverOrder(partyId, password));
    }
}
