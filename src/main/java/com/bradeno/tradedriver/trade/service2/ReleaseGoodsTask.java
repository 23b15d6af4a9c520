package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class ReleaseGoodsTask extends BackgroundTask {

    ReleaseGoodsTask(GoodsInfoActions owner, ResultHandler handler, String relationshipId, String remark) {
        super(handler);
        this.owner = owner;
        this.relationshipId = relationshipId;
        this.remark = remark;
    }

    final GoodsInfoActions owner;
    final String relationshipId;
    final String remark;

    @Override
    public void doInBackground() throws BusinessException {
        // Both keys go to addRemark in the order received. An empty success is sent only if it
        // returns normally.
        owner.goodsInfoApi.addRemark(relationshipId, remark);
        sendSuccess();
    }
}
