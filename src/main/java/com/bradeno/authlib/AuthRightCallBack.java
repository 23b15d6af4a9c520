package com.bradeno.authlib;

/**
 * Outcome of a rights query: whether the party holds the right, the service's message, and the
 * remaining time and price it reports for the right.
 */
public interface AuthRightCallBack {
    void onCallBack(boolean isRight, String msg, String remainingTime, String price);
}
