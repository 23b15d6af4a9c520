/*
 * Singleton front for the evaluate-details store from EvaluateDetailsApi.getInstance;
 * loadEvaluateDetails builds a FetchRouteTask that reads routeStore through its owner and reports
 * through the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.EvaluateDetailsApi;
import com.bradeno.tradedriver.trade.model.service.EvaluateDetailsService;

public class RouteManager {

    EvaluateDetailsService routeStore = EvaluateDetailsApi.getInstance();

    private static class SingletonHolder {
        private static RouteManager instance = new RouteManager();
    }

    private RouteManager() {
    }

    public static RouteManager getInstance() {
        return SingletonHolder.instance;
    }

    public void loadEvaluateDetails(String tradeId, ResultHandler resultHandler) {
        new FetchRouteTask(this, resultHandler, tradeId);
    }
}
