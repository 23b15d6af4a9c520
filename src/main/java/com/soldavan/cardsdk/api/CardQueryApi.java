package com.soldavan.cardsdk.api;

/**
 * Online queries of the card service.
 */
public interface CardQueryApi {

    /** the card's balance waiting to be loaded, as a CallMethodResponse string */
    String queryOnlineBalance(String fullCardNo);

    String querySingleOrder(String orderId);
}
