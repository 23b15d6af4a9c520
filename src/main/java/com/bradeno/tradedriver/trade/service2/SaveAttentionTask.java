package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

class SaveAttentionTask extends BackgroundTask {
    final TradeService owner;
    final AttentionInfo info;
    final String remark;
    final DeviceInfo type;

    SaveAttentionTask(TradeService owner, ResultHandler resultHandler, AttentionInfo carrierInfo,
                      String date, DeviceInfo deviceInfo) {
        super(resultHandler);
        this.owner = owner;
        this.info = carrierInfo;
        // The date argument is kept as remark and the DeviceInfo as type. getAttentionGoodsPage
        // receives info, date, device in that order.
        this.remark = date;
        this.type = deviceInfo;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getAttentionGoodsPage(info, remark, type));
    }
}
