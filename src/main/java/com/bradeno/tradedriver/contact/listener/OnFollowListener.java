package com.bradeno.tradedriver.contact.listener;

/**
 * Told when the user taps follow on a row of a list of people: the row, the person's operator
 * code and the request message to send.
 */
public interface OnFollowListener {

    void onFollow(int position, String operCode, String requestMsg);
}
