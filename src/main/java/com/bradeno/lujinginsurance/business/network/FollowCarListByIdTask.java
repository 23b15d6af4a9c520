/*
 * Loads one page of the follow-car list with fetchFollowCarList through InsuranceService2 in a
 * BackgroundTask and posts the FollowCarListInfo list under code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.FollowCarListInfo;

import java.util.List;

class FollowCarListByIdTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    /**
     * Page number passed straight to fetchFollowCarList; there is no range check here, so the API
     * decides which value is the first page.
     */
    final int pageNumber;

    FollowCarListByIdTask(InsuranceService2 service, ResultHandler delegate, int pageNumber, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.pageNumber = pageNumber;
        this.callback = callback;
    }

    /**
     * An empty list is posted like any other; only a BusinessException stops the post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        List<FollowCarListInfo> result = service.insuranceApi.fetchFollowCarList(pageNumber);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
