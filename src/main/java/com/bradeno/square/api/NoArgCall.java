package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Needs no input: every run calls getTopicList and hands its whole result to sendSuccess.
 */
class NoArgCall extends BackgroundTask {
   final SquareService api;

   NoArgCall(SquareService service, ResultHandler handler) {
      super(handler);
      this.api = service;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.api.api.getTopicList());
   }
}
