/*
 * Background task that loads one page of goods filtered by car length and structure, for
 * GoodsInfoActions.searchGoods.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

class GoodsSearchTask extends BackgroundTask {

    GoodsSearchTask(GoodsInfoActions owner, ResultHandler handler, int skipCount, DeviceInfo deviceInfo, String carLength, String carStruct) {
        super(handler);
        this.owner = owner;
        this.skipCount = skipCount;
        this.deviceInfo = deviceInfo;
        this.carLength = carLength;
        this.carStruct = carStruct;
    }

    final GoodsInfoActions owner;
    /**
     * Offset into the results, passed unchanged to getGoodsPage.
     */
    final int skipCount;
    final DeviceInfo deviceInfo;
    final String carLength;
    final String carStruct;

    @Override
    public void doInBackground() throws BusinessException {
        // The page goes to the handler unchanged; if getGoodsPage throws, sendSuccess is skipped.
        sendSuccess(owner.goodsInfoApi.getGoodsPage(skipCount, deviceInfo, carLength, carStruct));
    }
}
