/*
 * Adds a loading indicator with a message to a view.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2;

public interface LoadingView extends BaseView{
    void showLoading(String message);

    void hideLoading();
}
