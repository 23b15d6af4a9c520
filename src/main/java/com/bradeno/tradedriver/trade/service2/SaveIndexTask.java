package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SaveIndexTask extends BackgroundTask {
    final TradeService owner;
    final String key;
    final int index;

    SaveIndexTask(TradeService owner, ResultHandler resultHandler, String key, int goodsIndex) {
        super(resultHandler);
        this.owner = owner;
        this.key = key;
        this.index = goodsIndex;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // key and the int index are passed to getVipEntityList. No bounds check on index happens
        // here.
        sendSuccess(owner.repository.getVipEntityList(key, index));
    }
}
