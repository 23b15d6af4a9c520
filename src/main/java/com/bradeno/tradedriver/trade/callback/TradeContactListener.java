/*
 * Adds no members; it is the contact package's ContactListener under a trade-package name.
 */
package com.bradeno.tradedriver.trade.callback;

public interface TradeContactListener extends com.bradeno.tradedriver.contact.callback.ContactListener {
}
