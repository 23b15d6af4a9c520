/*
 * Runs the guarantee-list lookup for TradeService.loadGuaranteeList. The constructor stores the
 * service and party id, and doInBackground reads the service's repository, reports through
 * BackgroundTask's sendSuccess, and lets any BusinessException escape.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class CancelTask extends BackgroundTask {
    final TradeService owner;
    final String partyId;

    CancelTask(TradeService owner, ResultHandler resultHandler, String partyId) {
        super(resultHandler);
        this.owner = owner;
        this.partyId = partyId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // partyId is passed to getGuaranteeList. The result goes to sendSuccess.
        sendSuccess(owner.repository.getGuaranteeList(partyId));
    }
}
