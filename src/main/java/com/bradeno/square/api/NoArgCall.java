package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Needs no input: every run calls getTopicList and hands its whole result to sendSuccess.
 */
class NoArgCall extends BackgroundTask {
   final SquareService service;

   NoArgCall(SquareService service, ResultHandler handler) {
      super(handler);
      this.service = service;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getTopicList());
   }
}
