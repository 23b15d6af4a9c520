/*
 * Backs PaymentService.submitPayment. It sends a driver-authentication submission made of a sender
 * party id, trade id, trade number and device details to PaymentService's DriverRouteService
 * repository.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

class SubmitPaymentTask extends BackgroundTask {
    final PaymentService owner;
    /**
     * fromPartyId comes first in PaymentService.submitPayment, in this constructor and in
     * submitDriverAuth. Because the three id strings share one type, all three orders must be kept
     * in step by hand.
     */
    final String fromPartyId;
    final String tradeId;
    final String tradeNumber;
    final DeviceInfo deviceInfo;

    SubmitPaymentTask(PaymentService owner, ResultHandler resultHandler, String fromPartyId, String tradeId, String tradeNumber, DeviceInfo deviceInfo) {
        super(resultHandler);
        this.owner = owner;
        this.fromPartyId = fromPartyId;
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // fromPartyId, tradeId and tradeNumber go first, followed by the DeviceInfo, which is stored
        // by reference, not copied.
        sendSuccess(owner.repository.submitDriverAuth(fromPartyId, tradeId, tradeNumber, deviceInfo));
    }
}
