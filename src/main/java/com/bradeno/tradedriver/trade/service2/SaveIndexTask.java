package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SaveIndexTask extends BackgroundTask {
    final TradeService owner;
    final String flag;
    final int skipCount;

    SaveIndexTask(TradeService owner, ResultHandler resultHandler, String flag, int skipCount) {
        super(resultHandler);
        this.owner = owner;
        this.flag = flag;
        this.skipCount = skipCount;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // flag and the int skipCount are passed to getVipEntityList. No bounds check on skipCount
        // happens here.
        sendSuccess(owner.repository.getVipEntityList(flag, skipCount));
    }
}
