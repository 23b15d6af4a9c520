package com.soldavan.cardsdk;

/**
 * A card reader operation that failed; the message says why.
 */
public class MyException extends Exception {

    public MyException(String message) {
        super(message);
    }
}
