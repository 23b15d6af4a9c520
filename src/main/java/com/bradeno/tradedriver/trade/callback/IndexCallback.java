/*
 * Reports a selected position as an int index.
 */
package com.bradeno.tradedriver.trade.callback;

public interface IndexCallback {
    void onSelected(int index);
}
