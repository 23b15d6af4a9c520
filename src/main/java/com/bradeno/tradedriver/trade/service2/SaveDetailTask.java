package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Books the deal before payment (payamount, totalamount, discountamount, voucherid, goodssourceid,
 * guaranteeamount, compensateamount, guaranteeconfigid, in this order) through driverPreDeal and
 * hands its answer to sendSuccess.
 */
class SaveDetailTask extends BackgroundTask {
    final TradeService owner;
    final String[] values;

    SaveDetailTask(TradeService owner, ResultHandler resultHandler, String payAmount, String totalAmount,
                   String discountAmount, String voucherId, String goodsSourceId, String guaranteeAmount,
                   String compensateAmount, String guaranteeId) {
        super(resultHandler);
        this.owner = owner;
        this.values = new String[]{payAmount, totalAmount, discountAmount, voucherId, goodsSourceId,
                guaranteeAmount, compensateAmount, guaranteeId};
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.driverPreDeal(values[0], values[1], values[2], values[3], values[4],
                values[5], values[6], values[7]));
    }
}
