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
     * The fourth string, named driverId, is stored as endPoint. All four go to buildProofUrl in
     * the order submitRecord received them.
     */
    SubmitRecordTask(RouteProofService name, ResultHandler resultHandler, String name2, String name3, String name4, String driverId) {
        super(resultHandler);
        this.owner = name;
        this.orderNo = name2;
        this.driverId = name3;
        this.startPoint = name4;
        this.endPoint = driverId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.buildProofUrl(this.orderNo, this.driverId, this.startPoint, this.endPoint));
    }
}
