/*
 * Background task that cancels a focus relationship by id, for GoodsInfoActions.cancelFocus.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class UnlockGoodsTask extends BackgroundTask {

    /**
     * The handler goes to the superclass so the empty success can reach it.
     */
    UnlockGoodsTask(GoodsInfoActions owner, ResultHandler handler, String relationshipId) {
        super(handler);
        this.owner = owner;
        this.relationshipId = relationshipId;
    }

    final GoodsInfoActions owner;
    /**
     * Passed to cancelFocus as received.
     */
    final String relationshipId;

    @Override
    public void doInBackground() throws BusinessException {
        // Success carries no value and is sent only if cancelFocus returns without throwing.
        owner.goodsInfoApi.cancelFocus(relationshipId);
        sendSuccess();
    }
}
