/*
 * Callback for contact work: changes in loading state, one loaded contact record, and the
 * completion of a sent request or message.
 */
package com.bradeno.tradedriver.contact.callback;

public interface ContactListener {

    void onLoadingChanged(boolean loading);

    void onContactLoaded(int contactId, String msgId, String content, String careate_date, String status, String remark);

    void onRequestSent(String req, String resq, String t, String s, String u);

    void onMessageSent(String req, String resq, String t, String s);
}
