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
     * The strings are stored by position, not by parameter name: the six become orderNo through
     * remark in order, so saveProof gets them exactly as submitFullOrder took them.
     */
    SubmitFullOrderTask(RouteProofService name, ResultHandler resultHandler, String name2, String name3, String name4, String driverId, String remark, String remark2) {
        super(resultHandler);
        this.owner = name;
        this.orderNo = name2;
        this.driverId = name3;
        this.startPoint = name4;
        this.endPoint = driverId;
        this.carNo = remark;
        this.remark = remark2;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.saveProof(this.orderNo, this.driverId, this.startPoint, this.endPoint, this.carNo, this.remark));
    }
}
