/*
 * Background task that submits a goods report and sends the repository's reply to the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.ReportGoodInfo;

class ReportGoodsTask extends BackgroundTask {

    ReportGoodsTask(GoodsInfoActions owner, ResultHandler handler, ReportGoodInfo reportInfo) {
        super(handler);
        this.owner = owner;
        this.reportInfo = reportInfo;
    }

    final GoodsInfoActions owner;
    final ReportGoodInfo reportInfo;

    @Override
    public void doInBackground() throws BusinessException {
        // reportInfo is passed as received; no success is sent if reportGood throws.
        sendSuccess(owner.goodsInfoApi.reportGood(reportInfo));
    }
}
