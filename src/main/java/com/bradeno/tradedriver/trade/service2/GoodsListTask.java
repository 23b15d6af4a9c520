/*
 * Background task that checks whether an attention line is added and sends the answer to the
 * handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GoodsListTask extends BackgroundTask {

    GoodsListTask(GoodsInfoActions owner, ResultHandler handler) {
        super(handler);
        this.owner = owner;
    }

    /**
     * Supplies goodsInfoApi when the task runs.
     */
    final GoodsInfoActions owner;

    @Override
    public void doInBackground() throws BusinessException {
        // The handler receives whatever isAttentionLineAdded returns; this task takes no input.
        sendSuccess(owner.goodsInfoApi.isAttentionLineAdded());
    }
}
