/*
 * Task behind RouteProofService.queryRouters: it keeps the date range and the three place strings,
 * then asks the repository for matching routes.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchRouteListTask extends BackgroundTask {
    final RouteProofService owner;
    final String startDate;
    final String endDate;
    final String province;
    final String city;
    final String region;

    FetchRouteListTask(RouteProofService owner, ResultHandler resultHandler, String startDate, String endDate, String province, String city, String region) {
        super(resultHandler);
        this.owner = owner;
        this.startDate = startDate;
        this.endDate = endDate;
        this.province = province;
        this.city = city;
        this.region = region;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The five strings pass in the order queryRouters took them, with no parsing or checks
        // here, so an empty or malformed date reaches getProofRoutes as given.
        sendSuccess(owner.repository.getProofRoutes(startDate, endDate, province, city, region));
    }
}
