/*
 * Backs TradeService.loadGoodsBatch. It carries the goodsSourceIds string, unsplit and
 * unvalidated, to the service's repository for recommended goods, and any BusinessException from
 * that lookup leaves doInBackground uncaught.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class RemoveItemTask extends BackgroundTask {
    final TradeService owner;
    final String goodsSourceIds;

    RemoveItemTask(TradeService owner, ResultHandler resultHandler, String goodsSourceIds) {
        super(resultHandler);
        this.owner = owner;
        this.goodsSourceIds = goodsSourceIds;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // goodsSourceIds is passed to getRecommendGoods, and that call's result is what
        // sendSuccess receives.
        sendSuccess(owner.repository.getRecommendGoods(goodsSourceIds));
    }
}
