package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SubmitRecordTask extends BackgroundTask {
    final RouteProofService owner;
    final String orderNo;
    final String driverId;
    final String startPoint;
    final String endPoint;

    /**
     * The fourth string is stored as endPoint. All four go to buildProofUrl in the order
     * submitRecord received them.
     */
    SubmitRecordTask(RouteProofService owner, ResultHandler resultHandler, String orderNo, String driverId, String startPoint, String endPoint) {
        super(resultHandler);
        this.owner = owner;
        this.orderNo = orderNo;
        this.driverId = driverId;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.buildProofUrl(this.orderNo, this.driverId, this.startPoint, this.endPoint));
    }
}
