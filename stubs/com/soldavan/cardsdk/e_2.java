package com.soldavan.cardsdk;

/**
 * Stand-in for the card SDK's read callback (the SDK ships it under this obfuscated name): a()
 * the read started, a(Object) the card's data, b(Object) the failure, a(int, String) a status
 * of the reader.
 */
public abstract class e_2 {

    public void a() {
    }

    public abstract void a(Object data);

    public abstract void b(Object failure);

    public void a(int status, String message) {
    }
}
