/*
 * Lazily created singleton that turns payment and driver-route requests into background tasks.
 * Each public method builds one task with this service as owner and returns void. The task later
 * reads the package-private repository field, a DriverRouteService obtained from
 * TradeRemoteSource.getInstance(), so outcomes reach the caller through the supplied
 * ResultHandler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.service.DriverRouteService;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.impl.TradeRemoteSource;

public class PaymentService {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once without explicit locking.
     */
    private static class PaymentServiceHolder {
        private static PaymentService instance = new PaymentService();
    }

    public static PaymentService getInstance() {
        return PaymentServiceHolder.instance;
    }

    DriverRouteService repository = TradeRemoteSource.getInstance();

    private PaymentService() {
    }

    public void fetchPayment(String partyId, ResultHandler resultHandler) {
        new FetchPaymentTask(this, resultHandler, partyId);
    }

    public void savePayment(String startDate, String endDate, String province, String city,
                            String region, ResultHandler resultHandler) {
        new SavePaymentTask(this, resultHandler, startDate, endDate, province, city, region);
    }

    public void submitPayment(String fromPartyId, String tradeId, String tradeNumber, DeviceInfo deviceInfo, ResultHandler resultHandler) {
        new SubmitPaymentTask(this, resultHandler, fromPartyId, tradeId, tradeNumber, deviceInfo);
    }

    public void findPayment(String startDate, String endDate, ResultHandler resultHandler) {
        new FindPaymentTask(this, resultHandler, startDate, endDate);
    }
}
