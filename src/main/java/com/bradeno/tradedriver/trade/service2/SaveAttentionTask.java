/*
 * Backs TradeService.loadAttentionLineGoods by fetching one page of goods for an attention line
 * from the service's repository. The AttentionInfo and DeviceInfo objects are held by reference,
 * so any change the caller makes before the task runs is what the repository sees.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

class SaveAttentionTask extends BackgroundTask {
    final TradeService owner;
    final AttentionInfo attentionInfo;
    /**
     * skipCount stays a String and is not parsed here.
     */
    final String skipCount;
    final DeviceInfo deviceInfo;

    SaveAttentionTask(TradeService owner, ResultHandler resultHandler, AttentionInfo attentionInfo, String skipCount, DeviceInfo deviceInfo) {
        super(resultHandler);
        this.owner = owner;
        this.attentionInfo = attentionInfo;
        // getAttentionGoodsPage receives attentionInfo, skipCount, deviceInfo in that order.
        this.skipCount = skipCount;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getAttentionGoodsPage(attentionInfo, skipCount, deviceInfo));
    }
}
