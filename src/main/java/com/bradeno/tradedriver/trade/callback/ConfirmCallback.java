/*
 * Two-way callback reporting whether a confirmation was accepted or cancelled.
 */
package com.bradeno.tradedriver.trade.callback;

public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
