/*
 * Runs updateMessageStatus with a stored pair of Strings as a BackgroundTask and forwards its
 * result to the ResultHandler given at construction.
 */
package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Sends updateMessageStatus's result to the handler; if updateMessageStatus throws BusinessException, sendSuccess is
 * never reached.
 */
class PairQueryCall extends BackgroundTask {
   final String key;
   final SquareService service;
   final String value;

   /**
    * key and value reach updateMessageStatus in this order; both are Strings, so swapping them at
    * a call site still compiles.
    */
   PairQueryCall(SquareService service, ResultHandler handler, String key, String value) {
      super(handler);
      this.service = service;
      this.key = key;
      this.value = value;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.updateMessageStatus(this.key, this.value));
   }
}
