/*
 * Screen contract that shows a sign submission's state, counts, message, code and task number.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view;

public interface SignSubmitView {

	void showSignResult(String businessState, String buyNum, String freeNum, String buyMessage, String code,String taskNo);
}
