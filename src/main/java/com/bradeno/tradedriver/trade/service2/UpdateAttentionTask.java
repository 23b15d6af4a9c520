/*
 * Backs TradeService.loadAroundGoods. It asks the service's repository for goods around the given
 * attention line, paged by skipCount, and sends getAroundGoods's result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;

class UpdateAttentionTask extends BackgroundTask {
    final TradeService owner;
    /**
     * Held by reference, so any change made to this AttentionInfo before the task runs is what
     * getAroundGoods receives.
     */
    final AttentionInfo attentionInfo;
    final String skipCount;

    UpdateAttentionTask(TradeService owner, ResultHandler resultHandler, AttentionInfo attentionInfo, String skipCount) {
        super(resultHandler);
        this.owner = owner;
        this.attentionInfo = attentionInfo;
        // skipCount is passed second to getAroundGoods. Unlike SaveAttentionTask, no DeviceInfo
        // is sent.
        this.skipCount = skipCount;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getAroundGoods(attentionInfo, skipCount));
    }
}
