/*
 * Backs PaymentService.findPayment by keeping the two date strings as given and, when run, asking
 * PaymentService's DriverRouteService repository for routes between them.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FindPaymentTask extends BackgroundTask {
    final PaymentService owner;
    final String startDate;
    /**
     * Both dates are plain Strings, so their format and whether startDate comes before endDate are
     * not checked here.
     */
    final String endDate;

    FindPaymentTask(PaymentService owner, ResultHandler resultHandler, String startDate, String endDate) {
        super(resultHandler);
        this.owner = owner;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // startDate and endDate are passed in that order to getDriverRoutes. Its result goes to
        // sendSuccess.
        sendSuccess(owner.repository.getDriverRoutes(startDate, endDate));
    }
}
