/*
 * Backs TradeService.loadVipHistory. It stores the int index unchanged and, when run, fetches the
 * VIP history for that index from the service's repository without any range check.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadByIndexTask extends BackgroundTask {
    final TradeService owner;
    final int index;

    LoadByIndexTask(TradeService owner, ResultHandler resultHandler, int index) {
        super(resultHandler);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getVipHistory(index));
    }
}
