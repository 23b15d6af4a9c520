package com.soldavan.cardsdk;

/**
 * Told by CardReaderManager when a card was read: actionId is the ACTION_ID of the intent that
 * started the read, result the card data as JSON text ({"result","desc","data"}).
 */
public interface CardReadListener {

    void onReadResult(int actionId, String result);
}
