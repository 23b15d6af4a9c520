package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Same shape as StringLookupCall but calls checkDynamicExists, and the result reaches sendSuccess unchanged.
 */
class StringFetchCall extends BackgroundTask {
   final SquareService service;
   final String key;

   StringFetchCall(SquareService service, ResultHandler handler, String key) {
      super(handler);
      this.service = service;
      this.key = key;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.checkDynamicExists(this.key));
   }
}
