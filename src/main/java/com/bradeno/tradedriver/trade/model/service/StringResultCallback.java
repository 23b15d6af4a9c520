/*
 * Takes a mobile number and a SimpleResponseListener that receives a String result.
 */
package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.net.listener.SimpleResponseListener;

public interface StringResultCallback {
    void requestString(String mobilePhone, SimpleResponseListener<String> callback);
}
