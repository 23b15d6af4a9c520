/*
 * Single callback telling the implementer that an index changed.
 */
package com.bradeno.tradedriver.contact.callback;

public interface PositionListener {

    void onIndexChanged(int index);

}
