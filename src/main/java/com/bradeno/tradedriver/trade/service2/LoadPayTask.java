/*
 * Backs TradeService.loadLocationOffer. It keeps the mobile string as given, with no format check,
 * and when run looks up the location offer for it in the service's repository.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadPayTask extends BackgroundTask {
    final TradeService owner;
    final String mobile;

    LoadPayTask(TradeService owner, ResultHandler resultHandler, String mobile) {
        super(resultHandler);
        this.owner = owner;
        this.mobile = mobile;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // mobile is passed to getLocationOffer. That result goes to sendSuccess.
        sendSuccess(owner.repository.getLocationOffer(mobile));
    }
}
