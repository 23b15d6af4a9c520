/*
 * Background task with no handler that marks a right by code through goodsApi, for
 * GoodsActions.removeGoods.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;

class RemoveGoodsTask extends BackgroundTask {

    RemoveGoodsTask(GoodsActions owner, String rightCode) {
        this.owner = owner;
        this.rightCode = rightCode;
    }

    final GoodsActions owner;
    final String rightCode;

    @Override
    public void doInBackground() throws BusinessException {
        // The outcome of markRight is not reported to anyone.
        owner.goodsApi.markRight(rightCode);
    }
}
