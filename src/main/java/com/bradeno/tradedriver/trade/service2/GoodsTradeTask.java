/*
 * Background task that loads one page of goods of a given type for
 * GoodsInfoActions.loadGoodsPageByType.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

class GoodsTradeTask extends BackgroundTask {

    GoodsTradeTask(GoodsInfoActions owner, ResultHandler handler, String type, int skipCount, DeviceInfo deviceInfo) {
        super(handler);
        this.owner = owner;
        this.type = type;
        this.skipCount = skipCount;
        this.deviceInfo = deviceInfo;
    }

    final GoodsInfoActions owner;
    final String type;
    /**
     * Offset into the results, forwarded unchanged.
     */
    final int skipCount;
    final DeviceInfo deviceInfo;

    @Override
    public void doInBackground() throws BusinessException {
        // type, skipCount and deviceInfo are passed in this order; the result goes to the handler
        // only if no exception is thrown.
        sendSuccess(owner.goodsInfoApi.getGoodsPageByType(type, skipCount, deviceInfo));
    }
}
