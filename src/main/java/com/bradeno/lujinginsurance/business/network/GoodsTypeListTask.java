/*
 * Calls fetchGoodsTypes with one key through InsuranceService2 in a BackgroundTask and posts the
 * GoodsType list to callback with code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsType;

import java.util.List;

class GoodsTypeListTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    /**
     * Forwarded unchanged as the only argument to fetchGoodsTypes.
     */
    final String key;

    GoodsTypeListTask(InsuranceService2 service, ResultHandler delegate, String key, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.key = key;
        this.callback = callback;
    }

    /**
     * The list is posted without a null or empty check; a BusinessException from the fetch means
     * no post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        List<GoodsType> result = service.insuranceApi.fetchGoodsTypes(key);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
