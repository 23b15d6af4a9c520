package com.soldavan.cardsdk.callback;

/**
 * Results of the card and balance queries that follow a card read; code 0 is success, result the
 * answer as JSON text.
 */
public interface CardResultCallback {

    void onCardResult(int code, String result);

    void onBalanceResult(int code, String result);
}
