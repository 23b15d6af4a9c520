/*
 * Payment screen receiving the outcomes of both payOrder and confirmPayment.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2;

public interface VipPaymentView extends LoadingView {
    void showPaySuccess(String result);

    void showPayError(String errorMessage);

    void showConfirmResult(String result);
    void showConfirmError(String errorMessage);
}
