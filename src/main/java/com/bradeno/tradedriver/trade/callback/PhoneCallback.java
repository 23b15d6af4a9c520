/*
 * Delivers a selected PhoneBean to the listener.
 */
package com.bradeno.tradedriver.trade.callback;

import com.bradeno.tradedriver.trade.model.entity.PhoneBean;

public interface PhoneCallback {
    void onPhoneSelected(PhoneBean phone);
}
