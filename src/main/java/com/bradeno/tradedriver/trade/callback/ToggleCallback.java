/*
 * Reports an on or off state change as a boolean.
 */
package com.bradeno.tradedriver.trade.callback;

public interface ToggleCallback {
    void onToggle(boolean enabled);
}
