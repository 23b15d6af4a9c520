package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FullOrderTask extends BackgroundTask {
    final TradeActions owner;
    final String orderNo;
    final String driverId;
    final String startPoint;
    final String endPoint;
    final String carNo;
    final String remark;

    /**
     * The six strings are stored in order: the fourth becomes endPoint, the fifth carNo and the
     * sixth remark. saveAttention receives them in that order.
     */
    FullOrderTask(TradeActions owner, ResultHandler resultHandler, String orderNo, String driverId, String startPoint, String endPoint, String carNo, String remark) {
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
        sendSuccess(this.owner.tradeApi.saveAttention(this.orderNo, this.driverId, this.startPoint, this.endPoint, this.carNo, this.remark));
    }
}
