/*
 * Background task that removes a right by code through goodsApi and then signals an empty success.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class ConfirmGoodsTask extends BackgroundTask {

    ConfirmGoodsTask(GoodsActions owner, ResultHandler handler, String rightCode) {
        super (handler);
        this.owner = owner;
        this.rightCode = rightCode;
    }

    final GoodsActions owner;
    final String rightCode;

    @Override
    public void doInBackground() throws BusinessException {
        // sendSuccess runs only when removeRight returns normally; a thrown BusinessException
        // skips it.
        owner.goodsApi.removeRight(rightCode);
        sendSuccess();
    }
}
