/*
 * Fetches the follow-car order detail for one order number through InsuranceService2 inside a
 * BackgroundTask and posts the FollowCarInsureInfo under code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;

class FollowCarInsureQueryTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    /**
     * Order number passed unchanged to fetchFollowCarOrderDetail.
     */
    final String orderSn;

    FollowCarInsureQueryTask(InsuranceService2 service, ResultHandler delegate, String orderSn, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.orderSn = orderSn;
        this.callback = callback;
    }

    /**
     * The detail object is posted as returned, null included; a BusinessException from the fetch
     * means no post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        FollowCarInsureInfo result = service.insuranceApi.fetchFollowCarOrderDetail(orderSn);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
