package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GoodsInfoByIdTask extends BackgroundTask {

    GoodsInfoByIdTask(GoodsInfoActions owner, ResultHandler handler, String key) {
        super(handler);
        this.owner = owner;
        this.key = key;
    }

    final GoodsInfoActions owner;
    final String key;

    @Override
    public void doInBackground() throws BusinessException {
        // Looks up through getPartyDetail with this key, and the handler receives its return value
        // unchanged.
        sendSuccess(owner.goodsInfoApi.getPartyDetail(key));
    }
}
