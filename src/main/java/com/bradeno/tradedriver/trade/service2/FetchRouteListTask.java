package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Carries the five route filters from queryRouters and delivers the repository's result as the
 * success value.
 */
class FetchRouteListTask extends BackgroundTask {
    final RouteProofService owner;
    final String origin;
    final String destination;
    final String stage;
    final String cargo;
    final String region;

    FetchRouteListTask(RouteProofService owner, ResultHandler resultHandler, String origin, String destination, String stage, String cargo, String region) {
        super(resultHandler);
        this.owner = owner;
        this.origin = origin;
        this.destination = destination;
        this.stage = stage;
        this.cargo = cargo;
        this.region = region;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Fields go to getProofRoutes in constructor order. If a BusinessException is thrown,
        // sendSuccess is skipped.
        sendSuccess(owner.repository.getProofRoutes(origin, destination, stage, cargo, region));
    }
}
