/*
 * Single callback delivering a request code, a result code and toast text.
 */
package com.bradeno.tradedriver.contact.callback;

public interface ResultListener {

    void onResult(int requestCode, String resultCode, String toastMsg);

}
