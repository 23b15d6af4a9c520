/*
 * Backs TradeService.publishEmptyCar. It stores the EmptyCarInfo under the field name info and,
 * when run, submits it to the service's repository, sending submitEmptyCar's result to
 * sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.EmptyCarInfo;

class SaveEmptyCarTask extends BackgroundTask {
    final TradeService owner;
    final EmptyCarInfo info;

    SaveEmptyCarTask(TradeService owner, ResultHandler resultHandler, EmptyCarInfo emptyCarInfo) {
        super(resultHandler);
        this.owner = owner;
        this.info = emptyCarInfo;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.submitEmptyCar(info));
    }
}
