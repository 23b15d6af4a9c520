/*
 * Backs PaymentService.savePayment. It takes a date range plus province, city and region and, when
 * run, has PaymentService's DriverRouteService repository build an auth URL from them.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SavePaymentTask extends BackgroundTask {
    final PaymentService owner;
    final String startDate;
    final String endDate;
    final String province;
    final String city;
    /**
     * None of the five strings is checked for null or format in this task, so they reach
     * buildAuthUrl exactly as the caller passed them.
     */
    final String region;

    SavePaymentTask(PaymentService owner, ResultHandler resultHandler, String startDate, String endDate, String province, String city, String region) {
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
        // startDate to region are passed in that order to buildAuthUrl. A swap compiles since all
        // are String.
        sendSuccess(owner.repository.buildAuthUrl(startDate, endDate, province, city, region));
    }
}
