/*
 * Marker type the presenter holds; it declares no methods.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2;

public interface BaseView {
}
