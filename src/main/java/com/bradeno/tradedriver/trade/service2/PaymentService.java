package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.service.DriverRouteService;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.impl.TradeRemoteSource;

public class PaymentService {

    /**
     * Private holder, so the single PaymentService is built on the first getInstance call under
     * JVM class-initialization locking.
     */
    private static class PaymentServiceHolder {
        private static PaymentService instance = new PaymentService();
    }

    public static PaymentService getInstance() {
        return PaymentServiceHolder.instance;
    }

    /**
     * Typed as DriverRouteService and taken from TradeRemoteSource.getInstance when this service
     * is constructed. Tasks in this package read it directly.
     */
    DriverRouteService repository = TradeRemoteSource.getInstance();

    private PaymentService() {
    }

    public void fetchPayment(String orderNumber, ResultHandler resultHandler) {
        new FetchPaymentTask(this, resultHandler, orderNumber);
    }

    public void savePayment(String name, String phone, String vehicleKdg, String authIcon,
                            String flag, ResultHandler resultHandler) {
        new SavePaymentTask(this, resultHandler, name, phone, vehicleKdg, authIcon, flag);
    }

    public void submitPayment(String idCard, String mobile, String niN0, DeviceInfo deviceInfo, ResultHandler resultHandler) {
        new SubmitPaymentTask(this, resultHandler, idCard, mobile, niN0, deviceInfo);
    }

    public void findPayment(String goodsCode, String tel, ResultHandler resultHandler) {
        new FindPaymentTask(this, resultHandler, goodsCode, tel);
    }
}
