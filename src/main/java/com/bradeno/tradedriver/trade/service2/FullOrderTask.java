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
     * The six strings are stored by position, not by parameter name: the fourth becomes endPoint,
     * the fifth carNo and the sixth remark. saveAttention receives them in that order.
     */
    FullOrderTask(TradeActions owner, ResultHandler ResultHandler, String name, String name2, String name3, String driverId, String remark, String remark2) {
        super(ResultHandler);
        this.owner = owner;
        this.orderNo = name;
        this.driverId = name2;
        this.startPoint = name3;
        this.endPoint = driverId;
        this.carNo = remark;
        this.remark = remark2;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.tradeApi.saveAttention(this.orderNo, this.driverId, this.startPoint, this.endPoint, this.carNo, this.remark));
    }
}
