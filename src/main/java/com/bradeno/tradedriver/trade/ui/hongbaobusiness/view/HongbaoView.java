/*
 * Callbacks a hongbao screen implements to show an order's result or an error.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view;

public interface HongbaoView {
    void showHongbaoError(String message);
    void showHongbaoResult(String orderNo, String result);
}
