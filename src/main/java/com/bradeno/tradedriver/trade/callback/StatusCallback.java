/*
 * Reports a boolean status together with a message string.
 */
package com.bradeno.tradedriver.trade.callback;

public interface StatusCallback {
    void onStatusChanged(boolean status, String message);
}
