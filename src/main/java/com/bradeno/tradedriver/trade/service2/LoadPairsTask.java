package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadPairsTask extends BackgroundTask {
    final TradeService owner;
    final String vipAmountConfigId;
    final String password;

    LoadPairsTask(TradeService owner, ResultHandler resultHandler, String vipAmountConfigId, String password) {
        super(resultHandler);
        this.owner = owner;
        this.vipAmountConfigId = vipAmountConfigId;
        this.password = password;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // vipAmountConfigId and password go in that order to payVipAmountConfig. Both are String, so
        // order is not checked.
        sendSuccess(owner.repository.payVipAmountConfig(vipAmountConfigId, password));
    }
}
