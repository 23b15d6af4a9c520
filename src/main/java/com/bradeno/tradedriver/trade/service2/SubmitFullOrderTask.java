package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SubmitFullOrderTask extends BackgroundTask {
    final RouteProofService owner;
    final String orderNo;
    final String driverId;
    final String startPoint;
    final String endPoint;
    final String carNo;
    final String remark;

    /**
     * The strings are stored in order: the six become orderNo through remark in order, so
     * saveProof gets them exactly as submitFullOrder took them.
     */
    SubmitFullOrderTask(RouteProofService owner, ResultHandler resultHandler, String orderNo, String driverId, String startPoint, String endPoint, String carNo, String remark) {
        super(resultHandler);
        this.owner = owner;
        this.orderNo = orderNo;
        this.driverId = driverId;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.carNo = carNo;
        this.remark = remark;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.saveProof(this.orderNo, this.driverId, this.startPoint, this.endPoint, this.carNo, this.remark));
    }
}
