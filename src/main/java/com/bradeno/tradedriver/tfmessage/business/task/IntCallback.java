/*
 * Callback interface whose single method delivers one int result.
 */
package com.bradeno.tradedriver.tfmessage.business.task;

public interface IntCallback {
   void onResult(int value);
}
