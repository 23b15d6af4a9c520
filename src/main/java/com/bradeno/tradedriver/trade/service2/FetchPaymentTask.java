/*
 * Created by PaymentService.fetchPayment, this task holds the PaymentService and a party id. When
 * run, it queries PaymentService's repository, the DriverRouteService from TradeRemoteSource,
 * rather than TradeService's repository.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchPaymentTask extends BackgroundTask {
    final PaymentService owner;
    final String partyId;

    FetchPaymentTask(PaymentService owner, ResultHandler resultHandler, String partyId) {
        super(resultHandler);
        this.owner = owner;
        this.partyId = partyId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // partyId is passed to getAuthIcon. That result goes to sendSuccess.
        sendSuccess(owner.repository.getAuthIcon(partyId));
    }
}
