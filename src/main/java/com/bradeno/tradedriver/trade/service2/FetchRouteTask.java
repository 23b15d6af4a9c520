package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchRouteTask extends BackgroundTask {
    final RouteManager owner;
    final String tradeId;

    FetchRouteTask(RouteManager owner, ResultHandler resultHandler, String tradeId) {
        super(resultHandler);
        this.owner = owner;
        this.tradeId = tradeId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // tradeId is the string given to loadEvaluateDetails, passed unchanged.
        // getEvaluateDetails's result becomes the success value.
        sendSuccess(this.owner.routeStore.getEvaluateDetails(this.tradeId));
    }
}
