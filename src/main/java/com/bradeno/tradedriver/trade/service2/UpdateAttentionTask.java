package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;

class UpdateAttentionTask extends BackgroundTask {
    final TradeService owner;
    final AttentionInfo info;
    final String remark;

    UpdateAttentionTask(TradeService owner, ResultHandler resultHandler, AttentionInfo carrierInfo, String date) {
        super(resultHandler);
        this.owner = owner;
        this.info = carrierInfo;
        // date is kept as remark and passed second to getAttentionGoods. Unlike SaveAttentionTask,
        // no DeviceInfo is sent.
        this.remark = date;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getAttentionGoods(info, remark));
    }
}
