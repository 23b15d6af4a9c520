package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class IsGoodsLockedTask extends BackgroundTask {

    IsGoodsLockedTask(GoodsInfoActions owner, ResultHandler handler, String key) {
        super(handler);
        this.owner = owner;
        this.key = key;
    }

    final GoodsInfoActions owner;
    final String key;

    @Override
    public void doInBackground() throws BusinessException {
        // An unlocked result (false) is still delivered through sendSuccess. Only an exception
        // from isGoodsLocked counts as failure.
        boolean result = owner.goodsInfoApi.isGoodsLocked(key);
        sendSuccess(result);
    }
}
